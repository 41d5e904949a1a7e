// Stand-in for Google Mobile Ads (ad service, never fills): a banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Height is fixed at 50 for any width, while the real size adapts to the width.
        return new AdSize(50);
    }

    public int getHeight() {
        return height;
    }
}
