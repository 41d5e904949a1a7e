/*
 * Hub screen where four clickable views share one onClick handler. The handler drops any tap that
 * comes within a second of the last accepted one, then opens the matching screen. Ads are rebuilt
 * in onResume, so every return to this screen loads a fresh native ad and, when
 * SplashActivity.showExtraBanner is set, a new adaptive banner.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.coupleanimewastickers.util.AppUtils;
import com.lorvovo.coupleanimewastickers.binding.DnsChangerBinding;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * DNS hub: opens DNS change, DNS speed test and Advanced, with a native ad and a banner.
 */
public class DNSChangerActivity extends AppCompatActivity {
    DnsChangerBinding binding;
    /**
     * Time of the last accepted tap, from elapsedRealtime. A tap less than 1000 ms later is
     * ignored, and only accepted taps move this value.
     */
    public long lastClickTime = 0;

    private void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (v == binding.backBtn) {
            onBackPressed();
        } else if (v == binding.connectionLayout) {
            startActivity(new Intent(this, DNSChangerMainActivity.class));
        } else if (v == binding.speedLayout) {
            startActivity(new Intent(this, DNSSpeedTestActivity.class));
        } else {
            startActivity(new Intent(this, AdvancedActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DnsChangerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backBtn.setOnClickListener(this::onClick);
        binding.connectionLayout.setOnClickListener(this::onClick);
        binding.speedLayout.setOnClickListener(this::onClick);
        binding.advanceLayout.setOnClickListener(this::onClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.loadNativeAd(this, binding.flNativeAds, SplashActivity.nativeIdDnsOption);
        if (SplashActivity.showExtraBanner) {
            // Removes the banner from the previous resume so banners don't pile up in the
            // container.
            binding.adViewContainer.removeAllViews();
            AdView adView = new AdView(this);
            adView.setAdUnitId(SplashActivity.bannerDnsChangerTopExt);
            binding.adViewContainer.addView(adView);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The width is passed in dp, for example 1080 px at density 2.625 gives 411 dp after
            // the int cast.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
            adView.loadAd(ConsentSDK.getAdRequest(this));
        }
    }
}
