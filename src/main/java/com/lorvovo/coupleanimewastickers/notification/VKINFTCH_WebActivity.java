/*
 * Shows a web page passed in the launching intent, but only after an optional full-screen ad,
 * while a native ad fills a container on the same screen. onCreate reads the link, the type and
 * the ad unit IDs from the intent and the bdcPref preferences, then either hands off to
 * MainActivity or calls startAdFlow; onResume restarts that flow when a preference flag asks for
 * it. startAdFlow waits three seconds before showFullScreenAd, which reuses InterstitialManager's
 * cached interstitial or loads one, and every outcome ends in loadWebPage. Back presses follow the
 * same ad-then-continue pattern, ending in ExitActivity or finishAffinity. The static ad IDs,
 * MyApplication.skipAppOpenAd and NetworkMonitor.disabled are state shared with other classes.
 */
package com.lorvovo.coupleanimewastickers.notification;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.activity.ExitActivity;
import com.lorvovo.coupleanimewastickers.activity.MyApplication;
import com.lorvovo.coupleanimewastickers.util.InterstitialManager;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.fenvevel.NetworkMonitor;
import org.fenvevel.android.client.MainActivity;

public class VKINFTCH_WebActivity extends AppCompatActivity {
    /**
     * Interstitial ad unit ID. It is static, so it is shared beyond this instance, and onCreate
     * overwrites it from apexfull_webnotif. Every ad path checks it against "11" and skips
     * straight to the page on a match.
     */
    public static String fullScreenAdId = "0";
    /**
     * Native ad unit ID, overwritten in onCreate from apexnat_webnotif; loadNativeAd passes it to
     * AdLoader as it stands.
     */
    public static String nativeAdId = "1";
    public WebView webView;
    /**
     * Built by prepareAdProgressDialog and hidden by the delayed runnable in showAdsDelayed just
     * before the interstitial is attempted.
     */
    public ProgressDialog progressDialog;
    /**
     * Kept so that onDestroy can remove the pending delayed runnable, which would otherwise still
     * call showFullScreenAd after the activity is destroyed.
     */
    Handler adDelayHandler;
    public NativeAdView adView;
    /**
     * URL from the "link" extra. Every ad outcome ends by loading it, so it must be set before
     * startAdFlow runs.
     */
    String link;
    /**
     * Extra compared with "3" in onCreate to choose between launching MainActivity and starting
     * the ad flow.
     */
    String type;
    RelativeLayout loadingScreen;
    /**
     * The bdcPref preferences, assigned in onCreate. The ad methods and onBackPressed read their
     * on/off flags from here, so they rely on onCreate having run first.
     */
    SharedPreferences prefs;
    private FrameLayout nativeAdsContainer;
    private AdLoader adLoader;

    /**
     * Registers each child view with the NativeAdView so the SDK knows which view is the headline,
     * body, icon and so on. It then starts the load. populateNativeAd casts these views, so the
     * layout must hold a TextView, Button, ImageView and RatingBar at these IDs.
     */
    private void bindNativeAdViews() {
        adView = findViewById(R.id.ad_view);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        loadNativeAd();
    }

    /**
     * Builds one AdLoader for nativeAdId with video set to start unmuted. The request comes from
     * ConsentSDK.getAdRequest, like every other ad request in this class.
     */
    private void loadNativeAd() {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoader = new AdLoader.Builder(this, nativeAdId)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        // isLoading stays true while ads from the same request are still pending.
                        // The container is shown and the ad bound only once the loader has
                        // finished.
                        if (!adLoader.isLoading()) {
                            nativeAdsContainer.setVisibility(View.VISIBLE);
                            populateNativeAd(nativeAd, adView);
                        }

                    }
                })
                .build();


        // Assigning adLoader before this call matters, because the loaded listener reads the
        // field.
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Hides the loading overlay shown since onCreate, installs a client that keeps navigation
     * inside this WebView, then loads the URL with JavaScript enabled. Every ad outcome calls
     * this, often from an ad callback some time after startAdFlow.
     */
    private void loadWebPage(String link) {

        loadingScreen.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            // One dialog per client instance. It is created on the first resource request and
            // never recreated, so later page loads in the same client show no new dialog.
            public ProgressDialog loadingDialog;

            @Override
            public void onLoadResource(WebView view, String url) {

                // onLoadResource fires for every image, script and stylesheet, and the null check
                // limits that to a single dialog.
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(VKINFTCH_WebActivity.this);
                    loadingDialog.setMessage("Loading...");
                    loadingDialog.setCancelable(true);
                    loadingDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog created in onLoadResource once the page has finished loading.
                loadingDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(link);
    }


    /**
     * Copies the ad's text and images into the views bound in bindNativeAdViews. The optional
     * icon, star rating and advertiser are hidden with INVISIBLE rather than GONE, so the layout
     * keeps their space.
     */
    private void populateNativeAd(final NativeAd nativeAd, NativeAdView adView) {
        VideoController videoController = nativeAd.getMediaContent().getVideoController();

        // The VideoController calls this object's methods when events occur in the video lifecycle.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Example: an ad with no icon but a rating of 4.5 leaves the icon view invisible and shows
        // the RatingBar set to 4.5.
        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Runs from the delayed runnable. The apexfull_notific flag decides whether an interstitial is
     * tried at all. Every branch, including load and show failures and the catch, ends in
     * loadWebPage.
     */
    public void showFullScreenAd() {

        if (prefs.getString("apexfull_notific", "0").equalsIgnoreCase("1")) {
            try {
                // The first choice is the interstitial InterstitialManager already holds.
                // skipAppOpenAd is raised while that ad is up and lowered again in its dismiss and
                // fail callbacks.
                if (InterstitialManager.interstitialAd != null && !fullScreenAdId.equalsIgnoreCase("11")) {
                    MyApplication.skipAppOpenAd = true;
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.skipAppOpenAd = false;
                            // After the ad closes, a fresh interstitial is requested for the next
                            // caller, and then the page loads.
                            InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                            loadWebPage(link);

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                            loadWebPage(link);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The cached ad is used once, so the shared reference is cleared as
                            // soon as it is on screen. A later caller then takes the
                            // load-on-demand branch unless loadInterstitial has refilled it.
                            InterstitialManager.interstitialAd = null;
                        }
                    });

                    //Showing the Admob Full Screen Ad
                    InterstitialManager.interstitialAd.show(VKINFTCH_WebActivity.this);
                } else {
                    // With no cached ad, one is loaded now behind a non-cancelable dialog, unless
                    // the ID is "11".
                    if (!fullScreenAdId.equalsIgnoreCase("11")) {
                        MyApplication.skipAppOpenAd = true;
                        ProgressDialog dialog = new ProgressDialog(this);
                        dialog.setCancelable(false);
                        dialog.setMessage("Showing Ads...");
                        dialog.show();
                        InterstitialAd.load(this, fullScreenAdId, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.skipAppOpenAd = false;
                                        InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                                        loadWebPage(link);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.skipAppOpenAd = false;
                                        InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                                        loadWebPage(link);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });
                                // The flag is raised again right before show, since the load may
                                // have taken a while.
                                MyApplication.skipAppOpenAd = true;
                                interstitialAd.show(VKINFTCH_WebActivity.this);

                                // The waiting dialog is closed only after show has been called, so
                                // the screen is never left bare in between.
                                if (dialog.isShowing()) dialog.dismiss();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                // If the load fails, the page still opens; the cache is asked to
                                // load again first.
                                if (dialog.isShowing()) dialog.dismiss();
                                InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                                loadWebPage(link);
                            }
                        });
                    } else {
                        // With the ID at "11", no ad is requested here. loadInterstitial is still
                        // called with that ID before the page loads.
                        InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                        loadWebPage(link);
                    }
                }
            } catch (Exception exception) {
                InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                loadWebPage(link);
            }
        } else {
            loadWebPage(link);
        }
    }

    /**
     * Starts the three-second interstitial timer and the native ad load side by side. onCreate
     * calls it, and so does onResume when isFromVpnFinish is set, so each call makes a new Handler
     * and AdLoader.
     */
    void startAdFlow() {
        showAdsDelayed();
        bindNativeAdViews();
    }


    /**
     * Only configures the dialog. It is not shown here, and showAdsDelayed hides it.
     */
    public void prepareAdProgressDialog() {
        progressDialog = new ProgressDialog(VKINFTCH_WebActivity.this);
        progressDialog.setTitle("Showing Ads");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }


    /**
     * Mirrors showFullScreenAd, but each ad outcome opens ExitActivity instead of loading the
     * page. With apexfull_onexitnotifi off, apexnotifi_exitin chooses between opening ExitActivity
     * directly and finishAffinity, which finishes this activity and those below it in the task
     * that share its affinity.
     */
    @Override
    public void onBackPressed() {
        // Re-enables the NetworkMonitor that onCreate disabled before the screen is left.
        NetworkMonitor.disabled = false;
        if (prefs.getString("apexfull_onexitnotifi", "0").equalsIgnoreCase("1")) {
            try {
                if (InterstitialManager.interstitialAd != null && !fullScreenAdId.equalsIgnoreCase("11")) {
                    MyApplication.skipAppOpenAd = true;
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                            startActivity(new Intent(VKINFTCH_WebActivity.this, ExitActivity.class));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                            startActivity(new Intent(VKINFTCH_WebActivity.this, ExitActivity.class));
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Same single-use rule as the forward path: the shared cached ad is
                            // cleared once it is shown.
                            InterstitialManager.interstitialAd = null;
                        }
                    });

                    //Showing the Admob Full Screen Ad
                    InterstitialManager.interstitialAd.show(VKINFTCH_WebActivity.this);
                } else {
                    if (!fullScreenAdId.equalsIgnoreCase("11")) {
                        // Unlike the forward path, loading an ad on demand here also needs the
                        // ads_loading_flg_activity flag. Without it, ExitActivity opens at once.
                        if (prefs.getString("ads_loading_flg_activity", "0").equalsIgnoreCase("1")) {
                            ProgressDialog dialog = new ProgressDialog(VKINFTCH_WebActivity.this);
                            dialog.setCancelable(false);
                            dialog.setMessage("Showing Ads...");
                            dialog.show();
                            InterstitialAd.load(VKINFTCH_WebActivity.this, fullScreenAdId, ConsentSDK.getAdRequest(VKINFTCH_WebActivity.this), new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            MyApplication.skipAppOpenAd = false;
        
                                            InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                                            startActivity(new Intent(VKINFTCH_WebActivity.this, ExitActivity.class));
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            MyApplication.skipAppOpenAd = false;
                                            InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                                            startActivity(new Intent(VKINFTCH_WebActivity.this, ExitActivity.class));
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {

                                        }
                                    });
                                    MyApplication.skipAppOpenAd = true;
                                    interstitialAd.show(VKINFTCH_WebActivity.this);

                                    // The dialog is dismissed after show, matching the forward
                                    // path.
                                    if (dialog.isShowing()) dialog.dismiss();
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                    // If the load fails, ExitActivity still opens after the cache
                                    // refill is requested.
                                    if (dialog.isShowing()) dialog.dismiss();
                                    InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                                    startActivity(new Intent(VKINFTCH_WebActivity.this, ExitActivity.class));
                                }
                            });
                        } else {
                            InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                            startActivity(new Intent(VKINFTCH_WebActivity.this, ExitActivity.class));
                        }
                    } else {
                        InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                        startActivity(new Intent(VKINFTCH_WebActivity.this, ExitActivity.class));
                    }
                }
            } catch (Exception exception) {
                InterstitialManager.loadInterstitial(getApplicationContext(), fullScreenAdId);
                startActivity(new Intent(VKINFTCH_WebActivity.this, ExitActivity.class));
            }
        } else if (prefs.getString("apexnotifi_exitin", "0").equalsIgnoreCase("1")) {
            startActivity(new Intent(VKINFTCH_WebActivity.this, ExitActivity.class));
        } else {
            finishAffinity();
        }
    }


    /**
     * Order matters: prefs, both ad IDs, nativeAdsContainer and the loading overlay must be set
     * before startAdFlow, because its callbacks use all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vkinftch_activity_web);
        Log.e("getmetype", "web ");

        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.e("getmetype", "next ");

        Intent myIntent = getIntent();
        // If the extras are absent, link and type stay null.
        if (myIntent != null) {
            link = myIntent.getStringExtra("link");
            type = getIntent().getStringExtra("type");
        }
        // Disables NetworkMonitor and flags skipAppOpenAd while this screen is up. onBackPressed
        // and onDestroy set NetworkMonitor.disabled back to false.
        NetworkMonitor.disabled = true;
        MyApplication.skipAppOpenAd = true;
        webView = findViewById(R.id.webView1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        loadingScreen = findViewById(R.id.rl_loadingscreen);
        // The overlay covers the WebView until loadWebPage hides it after the ad step.
        loadingScreen.setVisibility(View.VISIBLE);
        prefs = getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
        // A missing preference yields "11", which sends the interstitial path straight to the
        // page.
        fullScreenAdId = prefs.getString("apexfull_webnotif", "11");
        nativeAdId = prefs.getString("apexnat_webnotif", "11");


        nativeAdsContainer = findViewById(R.id.flNativeAds);
        // Kept invisible until a native ad has finished loading.
        nativeAdsContainer.setVisibility(View.INVISIBLE);

        // When hasMatch is true and type is "3", MainActivity opens for a result with request code
        // 100 and the ad flow does not start here. Otherwise the ads start immediately.
        if (prefs.getBoolean("hasMatch", false) && type.equalsIgnoreCase("3")) {
            startActivityForResult(new Intent(VKINFTCH_WebActivity.this, MainActivity.class).putExtra("from", "other"), 100);
        } else {
            startAdFlow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkMonitor.disabled = false;
        // Removes the pending three-second runnable so that no ad or page load is attempted after
        // destruction.
        if (adDelayHandler != null) adDelayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // When isFromVpnFinish reads "1", it is reset to "0" with a synchronous commit before
            // startAdFlow. A second onResume therefore does not start the flow again.
            if (getSharedPreferences("bdcPref", Context.MODE_PRIVATE).getString("isFromVpnFinish", "0").equalsIgnoreCase("1")) {
                getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("isFromVpnFinish", "0").commit();

                startAdFlow();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Example: called at t=0 from onCreate on the main thread, the runnable runs on that thread's
     * Looper at about t=3000 ms, hides the dialog and calls showFullScreenAd.
     */
    public void showAdsDelayed() {

        prepareAdProgressDialog();
        // After a short delay, hide the dialog and show the full-screen ad
        final Handler handler = new Handler();
        // Stored in the field so that onDestroy can cancel this exact handler's pending runnable.
        adDelayHandler = handler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                progressDialog.hide();
                showFullScreenAd();
            }
        }, 3000L);
    }


}
