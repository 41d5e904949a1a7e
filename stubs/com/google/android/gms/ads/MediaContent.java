// Stand-in for Google Mobile Ads (ad service, never fills): the media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
