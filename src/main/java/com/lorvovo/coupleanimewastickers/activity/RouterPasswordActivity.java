/*
 * Screen that shows the connected Wi-Fi network name and gateway address above a list of router
 * entries with a dots indicator, plus one or two banner ads. onCreate binds the layout, attaches
 * the indicator, fills the Wi-Fi fields and sets an adapter built from the routersData array
 * resource. Each onResume rebuilds the top banner, and also the bottom one when
 * SplashActivity.showExtraBanner is set, destroying any earlier AdView first; onDestroy destroys
 * whatever remains. The screen is kept on from onResume until onStop.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.adapter.RouterDetailAdapter;
import com.lorvovo.coupleanimewastickers.binding.RouterPasswordBinding;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import indicator.dots.decoration.core.DotsIndicatorDecoration;
import indicator.dots.decoration.factory.DotsIndicatorFactory;

public class RouterPasswordActivity extends AppCompatActivity {
    Context context;
    RouterPasswordBinding binding;
    RouterDetailAdapter adapter;
    private FrameLayout adContainer;
    private AdView adView;
    private FrameLayout adContainer2;
    AdView adView2;
    public long lastClickTime = 0;
    /**
     * Width in dp is pixels divided by density, truncated: 1080 px at density 2.75 gives 392.7, so
     * 392 dp. The SDK turns that width into an anchored adaptive banner size for the current
     * orientation.
     */
    private AdSize getFirstAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Same computation as getFirstAdSize, run again against the current display.
     */
    private AdSize getSecondAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void onBackButtonClicked(View view) {
        // Debounce: a tap within 1000 ms of the last accepted one is ignored. For example, taps at
        // 5000 and 5600 ms elapsed produce only one back press.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        onBackPressed();
    }
    private void loadTopBannerAd() {
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adContainer = findViewById(R.id.ad_view_container);
        // This runs on every onResume, so the container is emptied and the previous AdView
        // destroyed before a new one is added.
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        if (adView != null) adView.destroy();
        adView = new AdView(this);
        // The ad unit ID is read from SplashActivity.bannerRouterPasList.
        adView.setAdUnitId(SplashActivity.bannerRouterPasList);
        adContainer.addView(adView);
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        AdSize adSize = getFirstAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void loadBottomBannerAd() {
        adContainer2 = findViewById(R.id.ad_view_container2);
        adContainer2.removeAllViews();
        if (adView2 != null) adView2.destroy();
        adView2 = new AdView(this);
        adView2.setAdUnitId(SplashActivity.bannerRouterListTopExt);
        adContainer2.addView(adView2);
        AdSize adSize = getSecondAdSize();
        adView2.setAdSize(adSize);
        // The holder's height is set to the banner height, converted from dp to pixels by
        // ScreenUtils.dpToPx, so the layout reserves room for the ad.
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.layADs2).getLayoutParams();
        layoutParams.height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);
        adView2.loadAd(ConsentSDK.getAdRequest(this));
    }


    private void displayWifiInfo() {
        String gatewayIp;
        DhcpInfo dhcpInfo ;
        // The Wi-Fi service is taken from the application context.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        String ssid = connectionInfo.getSSID();
        // The router label is overwritten only when the SSID is not "<unknown ssid>"; otherwise it
        // keeps its layout text.
        if (ssid.equals("") || !ssid.equals("<unknown ssid>")) {
            binding.router.setText(ssid);
        }
        dhcpInfo = wifiManager.getDhcpInfo();
        // The gateway is held as an int and formatted to dotted IPv4 text.
        gatewayIp = Formatter.formatIpAddress(dhcpInfo.gateway);
        binding.deviceIp.setText(gatewayIp);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RouterPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = RouterPasswordActivity.this;

        // The white dots indicator is attached to the same recycler view that receives the adapter
        // below.
        DotsIndicatorDecoration dotsIndicatorDecoration = DotsIndicatorFactory.create();
        dotsIndicatorDecoration.attach(binding.recyclerView);
        dotsIndicatorDecoration.setColor(Color.WHITE);
        dotsIndicatorDecoration.apply(context);
        binding.header.title.setText("Router Password");
        binding.header.backButton.setOnClickListener(this::onBackButtonClicked);
        displayWifiInfo();

        // The whole routersData array resource is handed to the adapter as a TypedArray.
        TypedArray routersData = getResources().obtainTypedArray(R.array.routersData);
        adapter = new RouterDetailAdapter(context,routersData);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTopBannerAd();
        // The second banner is loaded only when the shared flag asks for it.
        if (SplashActivity.showExtraBanner){
            loadBottomBannerAd();
        }
        // Keeps the screen on while the activity is visible; the flag is cleared in onStop.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AdViews created by the latest onResume.
        if (adView != null) adView.destroy();
        if (adView2 != null) adView2.destroy();
    }
}
