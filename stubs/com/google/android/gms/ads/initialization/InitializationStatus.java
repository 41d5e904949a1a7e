// Stand-in for Google Mobile Ads (ad service, never fills): the status handed on when start-up completes.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
