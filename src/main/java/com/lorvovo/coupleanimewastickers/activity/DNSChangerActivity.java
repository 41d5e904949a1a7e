package com.lorvovo.coupleanimewastickers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.binding.DnsChangerBinding;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * DNS hub: opens DNS change, DNS speed test and Advanced, with a native ad and a banner.
 */
public class DNSChangerActivity extends AppCompatActivity {
    DnsChangerBinding binding;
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
        loadNativeAd();
        if (SplashActivity.extraBannerShown) {
            binding.adViewContainer.removeAllViews();
            AdView adView = new AdView(this);
            adView.setAdUnitId(SplashActivity.bannerDnsChangerTopExt);
            binding.adViewContainer.addView(adView);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
            adView.loadAd(ConsentSDK.getAdRequest(this));
        }
    }

    /**
     * The slot stays hidden unless an ad arrives.
     */
    private void loadNativeAd() {
        binding.flNativeAds.setVisibility(View.GONE);
        NativeAdView adView = findViewById(R.id.ad_view);
        new AdLoader.Builder(this, SplashActivity.nativeIdDnsOption)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        TextView headline = adView.findViewById(R.id.ad_headline);
                        TextView body = adView.findViewById(R.id.ad_body);
                        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
                        headline.setText(nativeAd.getHeadline());
                        body.setText(nativeAd.getBody());
                        callToAction.setText(nativeAd.getCallToAction());
                        adView.setHeadlineView(headline);
                        adView.setBodyView(body);
                        adView.setCallToActionView(callToAction);
                        adView.setNativeAd(nativeAd);
                        binding.flNativeAds.setVisibility(View.VISIBLE);
                    }
                })
                .build()
                .loadAd(ConsentSDK.getAdRequest(this));
    }
}
