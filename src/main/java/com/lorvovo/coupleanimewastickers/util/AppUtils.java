/*
 * Static helpers: a VPN check on the active network, and a two-step native-ad flow. In that flow,
 * loadNativeAd hides the slot, requests an ad and hands it to showNativeAd, which fills the
 * activity's native_ad views and reveals the slot. showNativeAd can also be called directly with
 * an ad loaded elsewhere, as the exit screen does with a preloaded one.
 */
package com.lorvovo.coupleanimewastickers.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorvovo.coupleanimewastickers.R;

public class AppUtils {
    /**
     * True when the active network is carried over a VPN.
     */
    public static boolean isVpnActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Null capabilities, for example when there is no active network, count as no VPN.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Fills the native-ad slot (layout native_ad) of a screen that has no ad code of its own; the
     * slot stays hidden unless an ad arrives.
     */
    public static void loadNativeAd(Activity activity, View slot, String adUnitId) {
        // Hidden first, so a failed or slow load leaves no empty frame on screen.
        slot.setVisibility(View.GONE);
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> showNativeAd(activity, slot, nativeAd))
                .build()
                .loadAd(ConsentSDK.getAdRequest(activity));
    }

    public static void showNativeAd(Activity activity, View slot, NativeAd nativeAd) {
        // The lookup is on the whole activity, not under slot, so a screen is expected to hold one
        // ad_view.
        NativeAdView adView = activity.findViewById(R.id.ad_view);
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        // setNativeAd comes after the asset views are registered, so the SDK can attach clicks and
        // impressions to them.
        adView.setNativeAd(nativeAd);
        slot.setVisibility(View.VISIBLE);
    }
}
