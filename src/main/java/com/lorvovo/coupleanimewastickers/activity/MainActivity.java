package com.lorvovo.coupleanimewastickers.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.binding.ActivityMainBinding;
import com.lorvovo.coupleanimewastickers.util.InterstitialManager;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Home screen that shows native, banner and interstitial ads and opens the feature screens. Every
 * feature button goes through the same interstitial flow before it navigates.
 */
public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    private FrameLayout nativeAdContainer;
    public NativeAdView nativeAdView;
    NativeAd loadedNativeAd;
    private AdLoader nativeAdLoader;

    private AdLoader preloadNativeAdLoader;
    /**
     * Static so the preloaded ad outlives this activity. It is replaced on each successful preload
     * and set to null when a preload fails.
     */
    public static NativeAd preloadedNativeAd;
    public static String adResetFlag = "1";
    private FrameLayout bannerContainer;
    AdView bannerAdView;
    public long lastClickTime = 0;
    /**
     * Static, so the count is shared by every instance of this screen. It is reset in
     * onBackPressed and, when adResetFlag is "0", on every click.
     */
    public static int adClickCount = 0;

    /**
     * Computes the anchored adaptive banner size from the screen width in dp. For example, 1080 px
     * at density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private AdSize getBannerAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public void onBackPressed() {
        // Reset the shared click count so the ad sequence starts over on the next visit.
        adClickCount = 0;
        // super.onBackPressed() is not called, so this activity is not finished here. Back opens
        // the exit screen, and that happens before the calls below so nothing after it can stop
        // the navigation.
        startActivity(new Intent(MainActivity.this, ExitActivity.class));
        org.fenvevel.android.client.MainActivity.isActive = false;
        org.fenvevel.NetworkMonitor.disabled = false;
        try {
        // The loadUrl call runs only when this check passes, and any exception from either call is
        // discarded.
        if(org.fenvevel.android.client.MainActivity.isNetworkConnected()) {
            org.fenvevel.android.client.MainActivity.webView.loadUrl("javascript:customConnectionToggle()");
        }  } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each feature button is bound to its own copy of the ad-then-navigate flow.
        binding.netSpeed.setOnClickListener(this::openStartWithAd);
        binding.routerLogin.setOnClickListener(this::openRouterLoginWithAd);
        binding.login.setOnClickListener(this::openAdminLoginWithAd);
        binding.routerPassword.setOnClickListener(this::openRouterPasswordWithAd);
        binding.dnsChanger.setOnClickListener(this::openDnsChangerWithAd);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads are rebound and reloaded on every resume, not only on create. The native container
        // stays hidden until a native ad actually arrives.
        nativeAdContainer = findViewById(R.id.flNativeAds);
        nativeAdContainer.setVisibility(View.GONE);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so these
        // configured colors must be valid color strings.
        nativeAdContainer.setBackgroundColor(Color.parseColor(SplashActivity.nativeBgColor));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor(SplashActivity.nativeBtnColor));
        // The preload is skipped when its unit id equals "11", compared ignoring case.
        if (!SplashActivity.nativeIdExit.equalsIgnoreCase("11")) {
            preloadNativeAd();
        }
        bindNativeAdViews();
        if (SplashActivity.showExtraBanner) {
            loadBannerAd();
        }
        // The keep-screen-on flag is added on resume and cleared in onStop, so it only applies
        // while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Registers each asset view with the NativeAdView before any ad is loaded.
     * populateNativeAdView reads these views back through the getters, so a missing id here would
     * fail there.
     */
    private void bindNativeAdViews() {

        nativeAdView = findViewById(R.id.ad_view);

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));


        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        loadNativeAd();

    }

    /**
     * Opens the start screen, showing an interstitial first when one is available and the
     * frequency cap allows it. Every branch ends by starting the destination, either right away or
     * from an ad callback.
     */
    private void openStartWithAd(View v) {
        // Debounce: taps less than 1000 ms after the last accepted tap are ignored. lastClickTime
        // moves only on accepted taps, so taps at 0, 600 and 1200 ms open at 0 and 1200.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // When the flag is "0", the count is cleared on every click.
        if (adResetFlag.equalsIgnoreCase("0")) {
            adClickCount = 0;
        }
        if (adClickCount % 1 == 0) {
            try {
                // A cached interstitial is used first. The unit id "11", compared ignoring case,
                // disables this path.
                if (InterstitialManager.interstitialAd != null && !SplashActivity.homeInterstitial.equalsIgnoreCase("11")) {
                    // Raised before the show and lowered in both the dismiss and failed-to-show
                    // callbacks.
                    MyApplication.skipAppOpenAd = true;
                    // The callback must be attached before show() so that closing or failing the
                    // ad still leads to the destination.
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.skipAppOpenAd = false;
                            // Only dismissed ads count toward the cap. An ad that fails to show
                            // does not use up one of the allowed shows.
                            ScreenUtils.adShowCount = ScreenUtils.adShowCount + 1;
                            // Request the next cached interstitial before leaving, so a later
                            // click has one ready.
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, StartActivity.class));
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, StartActivity.class));
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The cached ad is single-use. Clearing it once shown stops another
                            // click from showing the same object again.
                            InterstitialManager.interstitialAd = null;
                        }
                    });
                    // Frequency cap: inside a window of adWindowMs from adWindowStart, at most `maxAdsPerWindow`
                    // ads are shown. With maxAdsPerWindow at 3, the fourth click in the same window
                    // navigates directly. Once the window has passed, the count resets and a new
                    // window starts with this show.
                    if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            InterstitialManager.interstitialAd.show(MainActivity.this);
                        } else {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, StartActivity.class));
                        }
                    } else {
                        ScreenUtils.adShowCount = 0;
                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                        InterstitialManager.interstitialAd.show(MainActivity.this);
                    }
                } else if (!SplashActivity.homeInterstitial.equalsIgnoreCase("11") && SplashActivity.adsLoadingFlg.equalsIgnoreCase("1")) {
                    // Not cancelable, so the user waits for the load result instead of tapping
                    // through. It is shown only when the cap would allow an ad, which is why both
                    // load callbacks check isShowing() before dismissing.
                    ProgressDialog dialog = new ProgressDialog(MainActivity.this);
                    dialog.setCancelable(false);
                    dialog.setMessage("Showing Ads...");
                    if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            dialog.show();
                        }
                    } else {
                        dialog.show();
                    }
                    // The ad loaded here is shown directly and is not stored in
                    // InterstitialManager.
                    InterstitialAd.load(MainActivity.this, SplashActivity.homeInterstitial, ConsentSDK.getAdRequest(MainActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.skipAppOpenAd = false;
                                    ScreenUtils.adShowCount = ScreenUtils.adShowCount + 1;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, StartActivity.class));
                                }
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, StartActivity.class));
                                }
                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                            // Raised only after a successful load, so a failed load never leaves
                            // it set.
                            MyApplication.skipAppOpenAd = true;
                            // The cap is checked again at load time, since other clicks may have
                            // changed the counters while the load was in flight.
                            if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                                if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                    interstitialAd.show(MainActivity.this);
                                } else {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, StartActivity.class));
                                }
                            } else {
                                ScreenUtils.adShowCount = 0;
                                ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                                interstitialAd.show(MainActivity.this);
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, StartActivity.class));
                        }
                    });
                } else {
                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                    startActivity(new Intent(MainActivity.this, StartActivity.class));
                }
            } catch (Exception e) {
                InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                startActivity(new Intent(MainActivity.this, StartActivity.class));
            }
        } else {
            // Navigation without any ad attempt.
            startActivity(new Intent(MainActivity.this, StartActivity.class));
        }
        // The count advances once per accepted click, whichever branch ran.
        adClickCount++;
    }

    /**
     * Same ad-then-navigate flow as openStartWithAd, with the same debounce, cap and callbacks,
     * ending in the default router login screen.
     */
    private void openRouterLoginWithAd(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (adResetFlag.equalsIgnoreCase("0")) {
            adClickCount = 0;
        }
        if (adClickCount % 1 == 0) {
            try {
                if (InterstitialManager.interstitialAd != null && !SplashActivity.homeInterstitial.equalsIgnoreCase("11")) {
                    MyApplication.skipAppOpenAd = true;
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Dismiss counts one show toward the cap, reloads the cache, then
                        // navigates.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.skipAppOpenAd = false;
                            ScreenUtils.adShowCount = ScreenUtils.adShowCount + 1;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, DeafultRouterLoginActivity.class));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, DeafultRouterLoginActivity.class));
                        }
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Single-use cached ad, cleared once shown.
                            InterstitialManager.interstitialAd = null;
                        }
                    });

                    // Same window and maxAdsPerWindow cap as in openStartWithAd.
                    if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            InterstitialManager.interstitialAd.show(MainActivity.this);
                        } else {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, DeafultRouterLoginActivity.class));
                        }
                    } else {
                        ScreenUtils.adShowCount = 0;
                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                        InterstitialManager.interstitialAd.show(MainActivity.this);
                    }
                } else if (!SplashActivity.homeInterstitial.equalsIgnoreCase("11") && SplashActivity.adsLoadingFlg.equalsIgnoreCase("1")) {
                    ProgressDialog dialog = new ProgressDialog(MainActivity.this);
                    dialog.setCancelable(false);
                    dialog.setMessage("Showing Ads...");

                    // The progress dialog is shown only when the cap would allow an ad.
                    if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            dialog.show();
                        }
                    } else {
                        dialog.show();
                    }
                    InterstitialAd.load(MainActivity.this, SplashActivity.homeInterstitial, ConsentSDK.getAdRequest(MainActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.skipAppOpenAd = false;
                                    ScreenUtils.adShowCount = ScreenUtils.adShowCount + 1;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, DeafultRouterLoginActivity.class));
                                }
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, DeafultRouterLoginActivity.class));
                                }
                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                            MyApplication.skipAppOpenAd = true;

                            // The cap is rechecked when the on-demand ad finishes loading.
                            if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                                if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                    interstitialAd.show(MainActivity.this);
                                } else {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, DeafultRouterLoginActivity.class));
                                }
                            } else {
                                ScreenUtils.adShowCount = 0;
                                ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                                interstitialAd.show(MainActivity.this);
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, DeafultRouterLoginActivity.class));
                        }
                    });
                } else {
                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                    startActivity(new Intent(MainActivity.this, DeafultRouterLoginActivity.class));
                }
            } catch (Exception e) {
                InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                startActivity(new Intent(MainActivity.this, DeafultRouterLoginActivity.class));
            }
        } else {
            startActivity(new Intent(MainActivity.this, DeafultRouterLoginActivity.class));
        }
        adClickCount++;
    }

    /**
     * Same ad-then-navigate flow as openStartWithAd, ending in the admin login screen.
     */
    private void openAdminLoginWithAd(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (adResetFlag.equalsIgnoreCase("0")) {
            adClickCount = 0;
        }
        if (adClickCount % 1 == 0) {
            try {
                if (InterstitialManager.interstitialAd != null && !SplashActivity.homeInterstitial.equalsIgnoreCase("11")) {
                    MyApplication.skipAppOpenAd = true;
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Dismiss counts one show toward the cap, reloads the cache, then
                        // navigates.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.skipAppOpenAd = false;
                            ScreenUtils.adShowCount = ScreenUtils.adShowCount + 1;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Single-use cached ad, cleared once shown.
                            InterstitialManager.interstitialAd = null;
                        }
                    });

                    // Same window and maxAdsPerWindow cap as in openStartWithAd.
                    if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            InterstitialManager.interstitialAd.show(MainActivity.this);
                        } else {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
                        }
                    } else {
                        ScreenUtils.adShowCount = 0;
                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                        InterstitialManager.interstitialAd.show(MainActivity.this);
                    }
                } else if (!SplashActivity.homeInterstitial.equalsIgnoreCase("11") && SplashActivity.adsLoadingFlg.equalsIgnoreCase("1")) {
                    ProgressDialog dialog = new ProgressDialog(MainActivity.this);
                    dialog.setCancelable(false);
                    dialog.setMessage("Showing Ads...");

                    // The progress dialog is shown only when the cap would allow an ad.
                    if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            dialog.show();
                        }
                    } else {
                        dialog.show();
                    }

                    InterstitialAd.load(MainActivity.this, SplashActivity.homeInterstitial, ConsentSDK.getAdRequest(MainActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.skipAppOpenAd = false;
                                    ScreenUtils.adShowCount = ScreenUtils.adShowCount + 1;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
                                }
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
                                }
                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                            MyApplication.skipAppOpenAd = true;

                            // The cap is rechecked when the on-demand ad finishes loading.
                            if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                                if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                    interstitialAd.show(MainActivity.this);
                                } else {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
                                }
                            } else {
                                ScreenUtils.adShowCount = 0;
                                ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                                interstitialAd.show(MainActivity.this);
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
                        }
                    });
                } else {
                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                    startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
                }
            } catch (Exception e) {
                InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
            }
        } else {
            startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
        }
        adClickCount++;
    }

    /**
     * Same ad-then-navigate flow as openStartWithAd, ending in the router password screen.
     */
    private void openRouterPasswordWithAd(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (adResetFlag.equalsIgnoreCase("0")) {
            adClickCount = 0;
        }
        if (adClickCount % 1 == 0) {
            try {
                if (InterstitialManager.interstitialAd != null && !SplashActivity.homeInterstitial.equalsIgnoreCase("11")) {
                    MyApplication.skipAppOpenAd = true;
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Dismiss counts one show toward the cap, reloads the cache, then
                        // navigates.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.skipAppOpenAd = false;
                            ScreenUtils.adShowCount = ScreenUtils.adShowCount + 1;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, RouterPasswordActivity.class));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, RouterPasswordActivity.class));
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Single-use cached ad, cleared once shown.
                            InterstitialManager.interstitialAd = null;
                        }
                    });
                    // Same window and maxAdsPerWindow cap as in openStartWithAd.
                    if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            InterstitialManager.interstitialAd.show(MainActivity.this);
                        } else {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, RouterPasswordActivity.class));
                        }
                    } else {
                        ScreenUtils.adShowCount = 0;
                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                        InterstitialManager.interstitialAd.show(MainActivity.this);
                    }
                } else if (!SplashActivity.homeInterstitial.equalsIgnoreCase("11") && SplashActivity.adsLoadingFlg.equalsIgnoreCase("1")) {
                    ProgressDialog dialog = new ProgressDialog(MainActivity.this);
                    dialog.setCancelable(false);
                    dialog.setMessage("Showing Ads...");

                    // The progress dialog is shown only when the cap would allow an ad.
                    if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            dialog.show();
                        }
                    } else {
                        dialog.show();
                    }

                    InterstitialAd.load(MainActivity.this, SplashActivity.homeInterstitial, ConsentSDK.getAdRequest(MainActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.skipAppOpenAd = false;
                                    ScreenUtils.adShowCount = ScreenUtils.adShowCount + 1;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, RouterPasswordActivity.class));
                                }
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, RouterPasswordActivity.class));
                                }
                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                            MyApplication.skipAppOpenAd = true;

                            // The cap is rechecked when the on-demand ad finishes loading.
                            if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                                if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                    interstitialAd.show(MainActivity.this);
                                } else {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, RouterPasswordActivity.class));
                                }
                            } else {
                                ScreenUtils.adShowCount = 0;
                                ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                                interstitialAd.show(MainActivity.this);
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, RouterPasswordActivity.class));
                        }
                    });
                } else {
                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                    startActivity(new Intent(MainActivity.this, RouterPasswordActivity.class));
                }
            } catch (Exception e) {
                InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                startActivity(new Intent(MainActivity.this, RouterPasswordActivity.class));
            }
        } else {
            startActivity(new Intent(MainActivity.this, RouterPasswordActivity.class));
        }
        adClickCount++;
    }

    /**
     * Same ad-then-navigate flow as openStartWithAd, ending in the DNS changer screen.
     */
    private void openDnsChangerWithAd(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (adResetFlag.equalsIgnoreCase("0")) {
            adClickCount = 0;
        }
        if (adClickCount % 1 == 0) {
            try {
                if (InterstitialManager.interstitialAd != null && !SplashActivity.homeInterstitial.equalsIgnoreCase("11")) {
                    MyApplication.skipAppOpenAd = true;
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Dismiss counts one show toward the cap, reloads the cache, then
                        // navigates.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.skipAppOpenAd = false;
                            ScreenUtils.adShowCount = ScreenUtils.adShowCount + 1;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, DNSChangerActivity.class));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, DNSChangerActivity.class));
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Single-use cached ad, cleared once shown.
                            InterstitialManager.interstitialAd = null;
                        }
                    });
                    // Same window and maxAdsPerWindow cap as in openStartWithAd.
                    if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            InterstitialManager.interstitialAd.show(MainActivity.this);
                        } else {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, DNSChangerActivity.class));
                        }
                    } else {
                        ScreenUtils.adShowCount = 0;
                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                        InterstitialManager.interstitialAd.show(MainActivity.this);
                    }
                } else if (!SplashActivity.homeInterstitial.equalsIgnoreCase("11") && SplashActivity.adsLoadingFlg.equalsIgnoreCase("1")) {
                    ProgressDialog dialog = new ProgressDialog(MainActivity.this);
                    dialog.setCancelable(false);
                    dialog.setMessage("Showing Ads...");
                    // The progress dialog is shown only when the cap would allow an ad.
                    if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            dialog.show();
                        }
                    } else {
                        dialog.show();
                    }
                    InterstitialAd.load(MainActivity.this, SplashActivity.homeInterstitial, ConsentSDK.getAdRequest(MainActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.skipAppOpenAd = false;
                                    ScreenUtils.adShowCount = ScreenUtils.adShowCount + 1;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, DNSChangerActivity.class));
                                }
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, DNSChangerActivity.class));
                                }
                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                            MyApplication.skipAppOpenAd = true;

                            // The cap is rechecked when the on-demand ad finishes loading.
                            if(SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                                if(ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                    interstitialAd.show(MainActivity.this);
                                } else {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    startActivity(new Intent(MainActivity.this, DNSChangerActivity.class));
                                }
                            } else {
                                ScreenUtils.adShowCount = 0;
                                ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                                interstitialAd.show(MainActivity.this);
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            startActivity(new Intent(MainActivity.this, DNSChangerActivity.class));
                        }
                    });
                } else {
                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                    startActivity(new Intent(MainActivity.this, DNSChangerActivity.class));
                }
            } catch (Exception e) {
                InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                startActivity(new Intent(MainActivity.this, DNSChangerActivity.class));
            }
        } else {
            startActivity(new Intent(MainActivity.this, DNSChangerActivity.class));
        }
        adClickCount++;
    }

    /**
     * Builds a fresh adaptive banner each time it is called, which happens on every resume.
     */
    private void loadBannerAd() {
                bannerContainer = findViewById(R.id.ad_view_container2);
                // Clearing the container first keeps repeated resumes from stacking banners.
                bannerContainer.removeAllViews();
                if (bannerAdView != null) bannerAdView.destroy();
                bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(SplashActivity.bannerMainTop);
        bannerContainer.addView(bannerAdView);
        // The size must be set before loadAd.
        AdSize adSize = getBannerAdSize();
        bannerAdView.setAdSize(adSize);
        View layADs = findViewById(R.id.layADs2);
        // The wrapper reserves exactly the banner's height, converted from dp to pixels, so the
        // layout does not jump when the ad fills in.
        layADs.getLayoutParams().height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        bannerAdView.loadAd(adRequest);
    }

    /**
     * Loads one native ad into the on-screen NativeAdView. On failure the container stays hidden
     * from onResume.
     */
    private void loadNativeAd() {
        // setStartMuted(false) means video creatives start with sound.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        nativeAdLoader = new AdLoader.Builder(this, SplashActivity.nativeIdMain)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("TAG", "onAdFailedToLoad: ");
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        if (loadedNativeAd != null) loadedNativeAd.destroy();
                        loadedNativeAd = nativeAd;
                        // The ad is filled in only once the loader reports it is no longer
                        // loading.
                        if (!nativeAdLoader.isLoading()) {
                            nativeAdContainer.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd, nativeAdView);
                        }
                    }
                })
                .build();
        nativeAdLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Fetches a native ad from the preload unit and keeps it in the static field instead of
     * displaying it here.
     */
    private void preloadNativeAd() {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        preloadNativeAdLoader = new AdLoader.Builder(this, SplashActivity.nativeIdExit)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed preload clears any earlier ad, so the field never holds an ad
                        // older than the latest attempt.
                        preloadedNativeAd = null;
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        if (preloadedNativeAd != null) preloadedNativeAd.destroy();
                        preloadedNativeAd = nativeAd;
                    }
                })
                .build();
        preloadNativeAdLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Copies the ad's assets into the registered views and applies the configured colors.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(SplashActivity.nativeTextColor));
        ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(SplashActivity.nativeTextColor));
        // Uses the same configured button color as the attribution label in onResume.
        adView.getCallToActionView().setBackgroundColor(Color.parseColor(SplashActivity.nativeBtnColor));

        NativeAd.Image icon = nativeAd.getIcon();
        // Optional assets that are missing are set to INVISIBLE, not GONE, so the layout keeps its
        // shape whether or not they are present.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is filled, so the ad is attached to a fully
        // populated view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAdView != null) bannerAdView.destroy();
        if (loadedNativeAd != null) loadedNativeAd.destroy();
    }
}
