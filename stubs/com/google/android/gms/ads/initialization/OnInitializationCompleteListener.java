// Stand-in for Google Mobile Ads (ad service, never fills): start-up completion listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
