/*
 * Builds a list of RouterInfo from a resource array of string arrays and shows it in a
 * RecyclerView; a tap opens LoginDetailsActivity with the chosen entry as "obj". Banners are
 * rebuilt on every resume. Back, from the header button or the system, goes through onBackPressed.
 * If the shared ScreenUtils cap allows, it shows the interstitial preloaded in
 * InterstitialManager. Without one it loads an interstitial on the spot behind a progress dialog,
 * but only when adsLoadingFlgActivity is "1". Every path ends in leave, which reloads the shared
 * interstitial and finishes.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.adapter.RouterAdapter;
import com.lorvovo.coupleanimewastickers.binding.DefaultRouterLoginBinding;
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

import java.util.ArrayList;

/**
 * Lists the shipped default router logins; a tap shows one in LoginDetailsActivity. Back goes
 * through the interstitial flow.
 */
public class DeafultRouterLoginActivity extends AppCompatActivity {
    DefaultRouterLoginBinding binding;
    /**
     * Debounce time from elapsedRealtime, used only by the header back button.
     */
    public long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DefaultRouterLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.header.title.setText("Router Login");
        binding.header.backButton.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            onBackPressed();
        });

        // Each routersData entry is a string array: brand, type, user name, password, gateway.
        ArrayList<RouterInfo> routers = new ArrayList<>();
        // obtainTypedArray is needed to read the resource IDs of the nested arrays. recycle below
        // releases it once the loop is done.
        TypedArray routersData = getResources().obtainTypedArray(R.array.routersData);
        for (int i = 0; i < routersData.length(); i++) {
            String[] fields = getResources().getStringArray(routersData.getResourceId(i, 0));
            // Maps the fields as name = brand, title = brand + " " + type, ipAddress = gateway
            // (index 4), then user name and password. For example,
            // {"Brand","N300","admin","pw","gw"} gives the title "Brand N300". An entry with fewer
            // than five strings throws ArrayIndexOutOfBoundsException.
            routers.add(new RouterInfo(fields[0], fields[0] + " " + fields[1], fields[4], fields[2], fields[3]));
        }
        routersData.recycle();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RouterAdapter(this, routers, router ->
                startActivity(new Intent(this, LoginDetailsActivity.class).putExtra("obj", router))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first banner always loads; the second loads only with showExtraBanner.
        loadBannerAd(binding.adViewContainer, SplashActivity.bannerRouterList);
        if (SplashActivity.showExtraBanner) {
            loadBannerAd(binding.adViewContainer2, SplashActivity.bannerRouterListExt);
        }
    }

    /**
     * Clears the container first so that each resume replaces its banner rather than adding
     * another.
     */
    private void loadBannerAd(FrameLayout container, String adUnitId) {
        container.removeAllViews();
        AdView adView = new AdView(this);
        adView.setAdUnitId(adUnitId);
        container.addView(adView);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Same frequency cap as the other screens: at most ScreenUtils.maxAdsPerWindow shown ads per window.
     */
    private boolean adAllowed() {
        // Inside the current window, the stored count decides. Once the window has passed, the
        // count resets and a new window starts now, so the call returns true. This method never
        // increments the count; for example, with a cap of 2 and two ads already dismissed in the
        // window, the next back press leaves without an ad.
        if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
            return ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow;
        }
        ScreenUtils.adShowCount = 0;
        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public void onBackPressed() {
        String adUnitId = SplashActivity.routerListBackInterstitial;
        // An ad unit value of "11", or a reached cap, leaves straight away.
        if (adUnitId.equalsIgnoreCase("11") || !adAllowed()) {
            leave();
        } else if (InterstitialManager.interstitialAd != null) {
            InterstitialAd ad = InterstitialManager.interstitialAd;
            // The shared slot is emptied before showing so the same ad object is never shown
            // twice. leave loads the next one.
            InterstitialManager.interstitialAd = null;
            showAdThenLeave(ad);
        } else if (SplashActivity.adsLoadingFlgActivity.equalsIgnoreCase("1")) {
            // The dialog is dismissed in both load callbacks before moving on.
            ProgressDialog dialog = ProgressDialog.show(this, null, "Showing Ads...");
            InterstitialAd.load(this, adUnitId, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    dialog.dismiss();
                    showAdThenLeave(interstitialAd);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    dialog.dismiss();
                    leave();
                }
            });
        } else {
            leave();
        }
    }

    private void showAdThenLeave(InterstitialAd ad) {
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Only a dismissed ad counts toward the cap; a failed show leaves without
                // counting.
                ScreenUtils.adShowCount += 1;
                leave();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                leave();
            }
        });
        // Raised while the interstitial is on screen and lowered again in leave.
        MyApplication.skipAppOpenAd = true;
        ad.show(this);
    }

    private void leave() {
        MyApplication.skipAppOpenAd = false;
        // Uses the application context because this activity is about to finish.
        InterstitialManager.loadDefaultInterstitial(getApplicationContext());
        finish();
    }
}
