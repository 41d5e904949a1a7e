/*
 * Keeps at most one loaded interstitial ad in a shared static field and formats byte rates for
 * display. Both load methods request an ad only while the field is null. The load callback later
 * fills the field, or clears it on failure. Because the field becomes non-null only
 * asynchronously, a second call made before the first completes starts another request.
 */
package com.lorvovo.coupleanimewastickers.util;

import android.content.Context;

import com.lorvovo.coupleanimewastickers.activity.SplashActivity;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

public class InterstitialManager {
  public static InterstitialAd interstitialAd = null;

  /**
   * The input is treated as bytes per second and multiplied by 8 first when bit units are wanted;
   * the units then step by 1024. For example, 1536 with isBitRate false gives "1.5 KB/s", and with
   * true it becomes 12288, shown as "12.0 Kb/s".
   */
  public static String formatTraffic(double rate,boolean isBitRate) {
    if (isBitRate)rate*=8;
    if (rate < 1024.0D)
      return String.format(Locale.getDefault(), "%.1f "+(isBitRate?"b":"B")+"/s", rate);
    if (rate < 1048576.0D)
      return String.format(Locale.getDefault(), "%.1f K"+(isBitRate?"b":"B")+"/s", rate / 1024.0D);
    if (rate < 1.073741824E9D)
      return String.format(Locale.getDefault(), "%.1f M"+(isBitRate?"b":"B")+"/s", rate / 1048576.0D);
    return String.format(Locale.getDefault(), "%.2f G"+(isBitRate?"b":"B")+"/s", rate / 1.073741824E9D);
  }

  public static void loadDefaultInterstitial(Context context) {
    if (interstitialAd == null) {
      InterstitialAd.load(context, SplashActivity.preloadInterstitial, ConsentSDK.getAdRequest(context),new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
          interstitialAd=ad;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
          interstitialAd=null;
        }
      });
    }
  }

  /**
   * Works like loadDefaultInterstitial but with a caller-chosen ad unit id; whichever load
   * finishes last overwrites the field.
   */
  public static void loadInterstitial(Context context,String requestedID) {
    if (interstitialAd == null) {
      InterstitialAd.load(context, requestedID, ConsentSDK.getAdRequest(context),new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
          interstitialAd=ad;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
          interstitialAd=null;
        }
      });
    }
  }



}
