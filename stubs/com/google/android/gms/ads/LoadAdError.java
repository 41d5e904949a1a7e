// Stand-in for Google Mobile Ads (ad service, never fills): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public static final String NO_FILL = "No fill.";

    public LoadAdError(String message) {
        super(message);
    }
}
