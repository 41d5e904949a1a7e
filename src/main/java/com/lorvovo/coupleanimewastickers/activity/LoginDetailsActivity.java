/*
 * Shows one saved router's login details, passed in as a RouterInfo parcelable under the "obj"
 * extra, with top and bottom banner ads and an interstitial gate on leaving. onCreate fills the
 * title, address, user name and password fields when the extra is present, and it wires the
 * debounced back button. onResume rebuilds the banners and keeps the screen on until onStop.
 * onBackPressed may show an interstitial under the time-window cap held in the static fields of
 * ScreenUtils, which InfoActivity also uses. It then finishes the activity either directly or from
 * an ad callback.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.binding.ActivityLoginDetailsBinding;
import com.lorvovo.coupleanimewastickers.model.RouterInfo;
import com.lorvovo.coupleanimewastickers.util.InterstitialManager;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class LoginDetailsActivity extends AppCompatActivity {
    
    ActivityLoginDetailsBinding binding;
    /**
     * elapsedRealtime of the last accepted back tap; the listener in onCreate ignores taps that
     * come within 1000 ms of it.
     */
    public long lastClickTime = 0L;
    //-----------------------------------banner ads---------------------------------------//
    AdView bottomAdView;
    /**
     * The top banner, recreated on each resume; the old instance is destroyed first.
     */
    private AdView topAdView;
    private FrameLayout adViewContainer, adViewContainer2;

    //-----------------------------methods---------------------------
    public static int adShowCount = 0;
    /**
     * Static per class, so this screen's back-press count is separate from InfoActivity's. A value
     * of "0" here resets that count at the start of each back press.
     */
    public static String adResetFlag = "1";

    //--banner adds methods
    private AdSize computeTopAdSize() {
        // The width in dp is pixels over density: 1440 px at density 3.5 gives 411 dp after
        // truncation.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }
    /**
     * Computes the bottom banner size the same way, so both banners get the anchored adaptive size
     * for the current orientation.
     */
    private AdSize computeBottomAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }
    /**
     * The top banner loads on every resume whatever SplashActivity.showExtraBanner is. Old views are
     * removed so AdViews do not stack.
     */
    private void loadTopBannerAd() {
        adViewContainer = findViewById(R.id.ad_view_container);
        adViewContainer.setVisibility(View.VISIBLE);
        adViewContainer.removeAllViews();
        if (topAdView != null) topAdView.destroy();
        topAdView = new AdView(this);
        // The top banner uses SplashActivity.bannerRouterLogInInfo as its unit id.
        topAdView.setAdUnitId(SplashActivity.bannerRouterLogInInfo);
        adViewContainer.addView(topAdView);
        AdSize adSize = computeTopAdSize();
        topAdView.setAdSize(adSize);
        topAdView.loadAd(ConsentSDK.getAdRequest(this));
    }
    private void loadBottomBannerAd() {
        // The bottom banner uses bannerRouterDetailsTopExt. Unlike the top one, it also resizes
        // layADs2 to the ad's height after that height goes through ScreenUtils.dpToPx.
        adViewContainer2 = findViewById(R.id.ad_view_container2);
        adViewContainer2.removeAllViews();
        if (bottomAdView != null) bottomAdView.destroy();
        bottomAdView = new AdView(this);
        bottomAdView.setAdUnitId(SplashActivity.bannerRouterDetailsTopExt);
        adViewContainer2.addView(bottomAdView);
        AdSize adSize = computeBottomAdSize();
        bottomAdView.setAdSize(adSize);
        findViewById(R.id.layADs2).getLayoutParams().height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);
        bottomAdView.loadAd(ConsentSDK.getAdRequest(this));
    }

    @Override
    public void onBackPressed() {
        // This zeroes the screen's own count, which is distinct from ScreenUtils.adShowCount used
        // by the window cap.
        if (adResetFlag.equalsIgnoreCase("0")) adShowCount = 0;
        if (adShowCount % 1 == 0) {
            try {

                // Same flow as the other screens, but it checks routerListBackInterstitial. An id of
                // "11" (any case) skips the interstitial.
                if (InterstitialManager.interstitialAd != null && !SplashActivity.routerListBackInterstitial.equalsIgnoreCase("11")) {

                    // Raised before the show and lowered in each callback and in the capped
                    // branch.
                    MyApplication.skipAppOpenAd = true;

                    // The callback is attached to the shared preloaded ad before show. Dismissal
                    // counts toward the window cap, while a failure to show does not.
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            ScreenUtils.adShowCount += 1;

                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Drops the shared reference once the ad is on screen, so the used ad
                            // is not taken from InterstitialManager again; dismissal then requests
                            // a new one.
                            InterstitialManager.interstitialAd = null;
                        }
                    });

                    // Inside the window from ScreenUtils.adWindowStart, an ad shows only while fewer
                    // than ScreenUtils.maxAdsPerWindow have been dismissed. After the window, the count
                    // resets and a new window starts.
                    if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            InterstitialManager.interstitialAd.show(LoginDetailsActivity.this);
                        } else {
                            // In the capped branch nothing is shown, the flag is lowered, and the
                            // screen closes after asking for a new default ad.
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            finish();
                        }
                    } else {
                        ScreenUtils.adShowCount = 0;
                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                        InterstitialManager.interstitialAd.show(LoginDetailsActivity.this);
                    }

                } else if (!SplashActivity.routerListBackInterstitial.equalsIgnoreCase("11") && SplashActivity.adsLoadingFlgActivity.equalsIgnoreCase("1")) {
                    // The on-demand path runs only when nothing is preloaded, the unit is not
                    // "11", and SplashActivity.adsLoadingFlgActivity is "1". setCancelable(false)
                    // stops the back key from dismissing the dialog during the load.
                    ProgressDialog progressDialog = new ProgressDialog(LoginDetailsActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");

                    // The dialog shows only when the window test would allow an ad. Over the cap
                    // the load still runs, and onAdLoaded then finishes without showing the ad.
                    if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            progressDialog.show();
                        }
                    } else {
                        progressDialog.show();
                    }

                    // The ad loads with the routerListBackInterstitial unit and a ConsentSDK
                    // request; results arrive after onBackPressed has already returned.
                    InterstitialAd.load(LoginDetailsActivity.this, SplashActivity.routerListBackInterstitial, ConsentSDK.getAdRequest(LoginDetailsActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            // Callbacks for the on-demand ad: a dismissal counts toward the cap
                            // before a default interstitial is requested, and both dismissal and a
                            // failure to show finish the screen.
                            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.skipAppOpenAd = false;
                                    ScreenUtils.adShowCount += 1;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    finish();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            };
                            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                            MyApplication.skipAppOpenAd = true;

                            // The window is checked again at load time, so a window that expired
                            // during the load resets the count here.
                            if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                                if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                    interstitialAd.show(LoginDetailsActivity.this);
                                } else {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    finish();
                                }
                            } else {
                                ScreenUtils.adShowCount = 0;
                                ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                                interstitialAd.show(LoginDetailsActivity.this);
                            }

                            // The dialog closes after the show decision, in both the show branch
                            // and the capped branch.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // On a load failure the dialog closes, a default ad is requested, and
                            // the screen is left without an interstitial.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            finish();
                        }
                    });
                } else {
                    // Neither ad path applies, so a default ad is requested for later and the
                    // screen closes.
                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                    finish();
                }
            } catch (Exception e) {
                // Any exception from the ad flow falls back to closing the screen after a default
                // ad is requested.
                InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                finish();
            }
        } else finish();

        // This screen's own count rises on every back press, including presses that showed no ad.
        adShowCount += 1;
    }

    //-------------------------------methods end---------------------------------

    //-----------------------------default methods---------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Debounce: taps at 2000 and 2500 ms give 500 < 1000, so the second tap is dropped and
        // lastClickTime stays at 2000.
        binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                LoginDetailsActivity.this.onBackPressed();
            }
        });

        // When no RouterInfo is stored under "obj", every field keeps its layout text.
        RouterInfo info = getIntent().getParcelableExtra("obj");
        if(info != null) {
            binding.header.title.setText(info.getTitle());
            binding.ipAddress.setText(info.getIpAddress());
            binding.name.setText(info.getUsername());
            binding.password.setText(info.getPassword());
        }


    }

    @Override
    protected void onResume() {
        super.onResume();


        // Both banners reload on every resume. Only the bottom one depends on
        // SplashActivity.showExtraBanner.
        loadTopBannerAd();
        if (SplashActivity.showExtraBanner) {
            loadBottomBannerAd();
        }

        // The screen stays on while it is visible; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //-----------------------------default methods end---------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys both banners; either may be null if onResume never ran.
        if (topAdView != null) topAdView.destroy();
        if (bottomAdView != null) bottomAdView.destroy();
    }
}
