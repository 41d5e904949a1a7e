// Stand-in for Google Mobile Ads (ad service, never fills): ad events of an AdLoader.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
