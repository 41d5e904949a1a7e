/*
 * Shows details of the current Wi-Fi connection, read from WifiManager, ConnectivityManager and
 * the DHCP data, with native and banner ads around them and an interstitial gate on leaving.
 * onCreate binds the layout and fills the text fields once through showWifiInfo; the public IP
 * arrives later from an IpFetchTask callback. Each onResume rebuilds the native ad and, when
 * SplashActivity.showExtraBanner is set, the bottom banner, destroying the previous ad objects
 * first. The header back button and the system back both reach onBackPressed. It may show an
 * interstitial under a time-window cap held in ScreenUtils, then finishes the activity either
 * directly or from an ad callback.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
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
import com.lorvovo.coupleanimewastickers.binding.ActivityInfoBinding;
import com.lorvovo.coupleanimewastickers.util.InterstitialManager;
import com.lorvovo.coupleanimewastickers.util.IpFetchTask;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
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

import java.util.ArrayList;

public class InfoActivity extends AppCompatActivity {
    
    ActivityInfoBinding binding;
    /**
     * Time from SystemClock.elapsedRealtime of the last accepted back tap; onBackClicked ignores
     * taps that come less than 1000 ms after it.
     */
    public long lastClickTime = 0L;
    //----------------------------------native ads---------------------------------------//
    public NativeAdView nativeAdView;
    /**
     * The native ad currently held; each new one from the loader destroys this one before
     * replacing it, and onDestroy releases the last.
     */
    NativeAd loadedNativeAd;
    private FrameLayout nativeAdsLayout;
    private AdLoader adLoader;
    //-----------------------------------banner ads---------------------------------------//
    AdView bannerAdView;
    private FrameLayout adViewContainer2;
    private final ArrayList<InterstitialAd> interstitialAds = new ArrayList<>();
    /**
     * Static, so one back-press count is shared by every instance of this activity for the life of
     * the process; onBackPressed adds one on each call and sets it to 0 when adResetFlag is "0" in
     * any case.
     */
    public static int adShowCount = 0;
    public static String adResetFlag = "1";

    //-----------------------------methods---------------------------
    private void onBackClicked(View view) {
        // Debounce: with the last accepted tap at 5000 ms, a tap at 5600 ms gives 600 < 1000 and
        // is dropped, while one at 6200 ms passes and becomes the new reference.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000L) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        onBackPressed();
    }

    private void showWifiInfo() {
        // The connection info read here supplies the frequency, standard, RSSI and link speed
        // shown below.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        binding.header.title.setText("Wifi (" + connectionInfo.getFrequency() + "MHz)");
        // getWifiStandard exists only from API 30 (R); on older devices standardTxt keeps whatever
        // text the layout gave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.standardTxt.setText("Wifi " + connectionInfo.getWifiStandard());
        }
        // Connected status comes from ConnectivityManager's Wi-Fi network entry rather than from
        // WifiInfo.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        binding.statusTxt.setText(networkInfo.isConnected() ? "Connected" : "Disconnected");
        // calculateSignalLevel with 5 levels returns 0 to 4, so adding 1 gives 1 to 5; level 3
        // becomes 4 and shows "Good signal", and level 0 becomes 1 and falls through to "Too low
        // signal".
        int signalLevel = WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 5) + 1;
        binding.signalTxt.setText(signalLevel == 5 ? "Best Signal" : signalLevel == 4 ? "Good signal" : signalLevel == 3 ? "Low signal" : signalLevel == 2 ? "Very weak signal" : "Too low signal");
        binding.linkedTxt.setText(connectionInfo.getLinkSpeed() + "Mbps");

        // The public address is fetched asynchronously; its callback fills publicIpTxt later, so
        // the field keeps its layout text until the task delivers.
        new IpFetchTask(ipAddress -> {
            binding.publicIpTxt.setText(ipAddress);
        }).execute();



        // formatIpAddress turns the packed int from WifiInfo into dotted form, reading the lowest
        // byte first.
        String ipAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        binding.ipTxt.setText(ipAddress);

        // The router address is the DHCP gateway, formatted the same way.
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        binding.routerTxt.setText(Formatter.formatIpAddress(dhcpInfo.gateway));

        int dns1 = dhcpInfo.dns1;
        int dns2 = dhcpInfo.dns2;
        // Each DNS int is unpacked lowest byte first: 0x0101A8C0 gives 0xC0, 0xA8, 0x01, 0x01,
        // printed as 192.168.1.1. Masking with 255 after the arithmetic shift keeps the top byte
        // positive when the int is negative.
        String dns1Address = String.format("%d.%d.%d.%d", dns1 & 255, (dns1 >> 8) & 255, (dns1 >> 16) & 255, (dns1 >> 24) & 255);
        String dns2Address = String.format("%d.%d.%d.%d", dns2 & 255, (dns2 >> 8) & 255, (dns2 >> 16) & 255, (dns2 >> 24) & 255);
        binding.dnsTxt.setText(dns1Address + "\n" + dns2Address);
    }

    @Override
    public void onBackPressed() {
        // A reset flag of "0" (any case) sets this screen's press count back to 0 before the check
        // below.
        if (adResetFlag.equalsIgnoreCase("0")) adShowCount = 0;
        if (adShowCount % 1 == 0) {
            try {
                // The first choice is the interstitial preloaded into InterstitialManager. A value
                // of "11" (any case) in SplashActivity.wifiOptionMenuBackInterstitial turns off
                // both ad branches on this screen.
                if (InterstitialManager.interstitialAd != null && !SplashActivity.wifiOptionMenuBackInterstitial.equalsIgnoreCase("11")) {

                    // Raised before the show, then lowered again in the dismiss and failure
                    // callbacks and in the capped branch below.
                    MyApplication.skipAppOpenAd = true;

                    // The callback is attached to the shared ad before show, so whether the ad is
                    // dismissed or fails to show, a default interstitial is reloaded and this
                    // screen closes.
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            // Counts ads dismissed in the current time window. It is compared with
                            // ScreenUtils.maxAdsPerWindow below.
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
                            // Clears the shared reference once the ad is on screen, so the used ad
                            // is not taken from InterstitialManager again; dismissal then requests
                            // a replacement.
                            InterstitialManager.interstitialAd = null;
                        }
                    });

                    // Throttle. Inside the window that began at ScreenUtils.adWindowStart, an ad shows
                    // only while fewer than ScreenUtils.maxAdsPerWindow have been dismissed. Once the
                    // window has passed, the count resets and a new window starts now.
                    if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        // Example: with maxAdsPerWindow at 2 and two ads already dismissed in the
                        // window, this is false and the screen closes without an ad.
                        if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            InterstitialManager.interstitialAd.show(InfoActivity.this);
                        } else {
                            // In the capped branch the flag raised above is lowered, a replacement
                            // is still requested, and the screen closes.
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            finish();
                        }
                    } else {
                        ScreenUtils.adShowCount = 0;
                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                        InterstitialManager.interstitialAd.show(InfoActivity.this);
                    }
                } else if (!SplashActivity.wifiOptionMenuBackInterstitial.equalsIgnoreCase("11") && SplashActivity.adsLoadingFlgActivity.equalsIgnoreCase("1")) {
                    // This is the fallback when nothing is preloaded: the screen's own unit loads
                    // now, but only if SplashActivity.adsLoadingFlgActivity is "1". The dialog is
                    // non-cancelable, so the back key cannot dismiss it during the load.
                    ProgressDialog progressDialog = new ProgressDialog(InfoActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");

                    // The dialog shows only when the same window test used later would allow an
                    // ad. Over the cap it stays hidden, yet the load below still runs and
                    // onAdLoaded then closes the screen without showing the ad.
                    if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            progressDialog.show();
                        }
                    } else {
                        progressDialog.show();
                    }

                    // The load uses the request from ConsentSDK. Its callbacks run after this
                    // method has returned and has already added one to adShowCount.
                    InterstitialAd.load(InfoActivity.this, SplashActivity.wifiOptionMenuBackInterstitial, ConsentSDK.getAdRequest(InfoActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            // This freshly loaded ad is not stored in InterstitialManager; its
                            // callbacks mirror the preloaded path but count the dismissal before
                            // the default ad is reloaded.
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
                                    interstitialAd.show(InfoActivity.this);
                                } else {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    finish();
                                }
                            } else {
                                ScreenUtils.adShowCount = 0;
                                ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                                interstitialAd.show(InfoActivity.this);
                            }

                            // The dialog is dismissed after the show decision, in both the show
                            // branch and the capped branch.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // On a load failure the dialog closes first, then a default
                            // interstitial is requested for later and the screen closes without an
                            // ad.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            finish();
                        }
                    });
                } else {
                    // No preloaded ad, and on-demand loading is off or turned off by "11": a
                    // default ad is requested for later and the screen closes.
                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                    finish();
                }
            } catch (Exception e) {
                // Any exception in the ad flow still closes the screen after a default
                // interstitial is requested.
                InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                finish();
            }

        } else finish();

        // Runs on every call, after the ad flow has started and usually before its callbacks fire.
        adShowCount += 1;
    }

    //--banner adds methods
    private AdSize computeBannerAdSize() {
        // The adaptive banner width in dp is the screen width in pixels divided by density: 1080
        // px at density 2.75 gives 392 dp after truncation.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    private void loadBottomBannerAd() {
        adViewContainer2 = findViewById(R.id.ad_view_container2);
        // Clearing the container and destroying the previous AdView on each resume keeps only one
        // banner attached and releases the old one.
        adViewContainer2.removeAllViews();
        if (bannerAdView != null) bannerAdView.destroy();
        bannerAdView = new AdView(this);
        // The unit id comes from SplashActivity.bannerRouterInfoTopExt and is set before loadAd is
        // called.
        bannerAdView.setAdUnitId(SplashActivity.bannerRouterInfoTopExt);
        adViewContainer2.addView(bannerAdView);
        AdSize adSize = computeBannerAdSize();
        bannerAdView.setAdSize(adSize);
        // AdSize reports its height in dp. It goes through ScreenUtils.dpToPx and becomes the
        // height of layADs2, so the space is reserved before the banner loads.
        findViewById(R.id.layADs2).getLayoutParams().height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);
        bannerAdView.loadAd(ConsentSDK.getAdRequest(this));
    }

    //native ads methods
    private void initNativeAdViews() {
        // Each child view is registered with the NativeAdView before any ad loads, so
        // populateNativeAdView can fetch the views through the getters and cast them.
        nativeAdView = findViewById(R.id.ad_view);

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        loadNativeAd();
    }

    private void loadNativeAd() {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        // A new AdLoader is built on every resume for SplashActivity.nativeIdWifiOptionMenu; a
        // failed load only logs, which leaves flNativeAds hidden.
        adLoader = new AdLoader.Builder(this, SplashActivity.nativeIdWifiOptionMenu).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.i("TAG", "onAdFailedToLoad: ");
            }
        }).withNativeAdOptions(nativeAdOptions).forNativeAd(nativeAd -> {
            // The previous native ad is destroyed before the new one is kept, so only one is held
            // at a time.
            if (loadedNativeAd != null) loadedNativeAd.destroy();
            loadedNativeAd = nativeAd;
            // While the loader still reports loading, the ad is stored but not shown. Otherwise
            // the container that onResume hid becomes visible and is filled.
            if (adLoader.isLoading()) return;
            // Show the ad.
            nativeAdsLayout.setVisibility(View.VISIBLE);
            populateNativeAdView(nativeAd, nativeAdView);

        }).build();
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) nativeAdView.getHeadlineView()).setTextColor(Color.parseColor(SplashActivity.nativeTextColor));
        ((TextView) nativeAdView.getBodyView()).setTextColor(Color.parseColor(SplashActivity.nativeTextColor));
        // Like the text colors above, the button color is parsed from a SplashActivity string;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        nativeAdView.getCallToActionView().setBackgroundColor(Color.parseColor(SplashActivity.nativeBtnColor));
        NativeAd.Image icon = nativeAd.getIcon();
        // Optional assets that the ad leaves null are made INVISIBLE, not GONE, so the layout
        // keeps their space; the star rating and the advertiser follow the same pattern.
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Comes last, so the ad is attached to the view after every asset view has been filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    //-------------------------------methods end-------------------------------

    //-----------------------------default methods---------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The header back button goes through the 1000 ms debounce in onBackClicked before it
        // reaches onBackPressed.
        binding.header.backButton.setOnClickListener(this::onBackClicked);

        // The Wi-Fi details are read once here, not on resume, so they show the connection as it
        // was when the screen opened; the public IP arrives later.
        showWifiInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the native container is hidden and recolored from SplashActivity, and
        // only the loader callback shows it again.
        nativeAdsLayout = findViewById(R.id.flNativeAds);
        nativeAdsLayout.setVisibility(View.GONE);
        nativeAdsLayout.setBackgroundColor(Color.parseColor(SplashActivity.nativeBgColor));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor(SplashActivity.nativeBtnColor));

        // The native ad reloads on each resume; the banner reloads only when
        // SplashActivity.showExtraBanner is true.
        initNativeAdViews();
        if (SplashActivity.showExtraBanner) {
            loadBottomBannerAd();
        }

        // Keep-screen-on is added here and cleared in onStop, so it applies only while the screen
        // is visible.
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
        // Releases whichever ads were created; both stay null if onResume never ran.
        if (bannerAdView != null) bannerAdView.destroy();
        if (loadedNativeAd != null) loadedNativeAd.destroy();
    }
}
