/*
 * Settings screen with two toggles that enable IPv4 and IPv6 DNS, stored as booleans in the "DNS
 * Changer" shared preferences, plus one or two banner ads. onCreate loads the saved states into
 * the selected state of the two switch views and wires the click handlers. On every change, the
 * selected state and the stored value are updated together. The handlers refuse to turn off the
 * last enabled option, and turning off IPv4 while IPv6 is on also opens a full-screen dialog whose
 * two buttons set IPv4 on or leave it off. Banners are rebuilt on each onResume and destroyed in
 * onDestroy.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.binding.CloseDnsV4DialogBinding;
import com.lorvovo.coupleanimewastickers.binding.SettingBinding;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends AppCompatActivity {
    SettingBinding binding;
    SharedPreferences prefs;
    /**
     * One editor is reused for every change; each put is followed by commit, which writes
     * synchronously.
     */
    SharedPreferences.Editor prefsEditor;
    CloseDnsV4DialogBinding dialogBinding;
    Dialog dialog;

    private FrameLayout adContainer;
    private AdView adView;
    private FrameLayout adContainer2;
    AdView adView2;
    public long lastClickTime = 0;



    /**
     * Width in dp is pixels over density, truncated: 720 px at density 2.0 gives 360 dp, which the
     * SDK turns into an anchored adaptive banner size.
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


    private void loadTopBannerAd() {
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adContainer = findViewById(R.id.ad_view_container);
        adContainer.setVisibility(View.VISIBLE);
        // This runs on every onResume, so the old banner is removed and destroyed before the new
        // one is added.
        adContainer.removeAllViews();
        if (adView != null) adView.destroy();
        adView = new AdView(this);
        // The ad unit ID is read from SplashActivity.bannerDnsSetting.
        adView.setAdUnitId(SplashActivity.bannerDnsSetting);
        adContainer.addView(adView);
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        AdSize adSize = getFirstAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(ConsentSDK.getAdRequest(this));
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
    private void loadBottomBannerAd() {
        adContainer2 = findViewById(R.id.ad_view_container2);
        adContainer2.removeAllViews();
        if (adView2 != null) adView2.destroy();
        adView2 = new AdView(this);
        // The ad unit ID is read from SplashActivity.bannerDnsSettingTopExt.
        adView2.setAdUnitId(SplashActivity.bannerDnsSettingTopExt);
        adContainer2.addView(adView2);
        AdSize adSize = getSecondAdSize();
        adView2.setAdSize(adSize);
        // The holder's height is set to the banner height in pixels, converted by
        // ScreenUtils.dpToPx, so the layout reserves room for the ad.
        findViewById(R.id.layADs2).getLayoutParams().height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);
        adView2.loadAd(ConsentSDK.getAdRequest(this));
    }
    private void onIpv4Click(View view) {
        // Cases: with IPv4 on and IPv6 on, IPv4 is turned off and the dialog shown; with IPv4 on
        // and IPv6 off, a toast refuses because IPv4 is the only one left; with IPv4 off, it is
        // turned on.
        if (binding.dnsV4Switch.isSelected()) {
            if (binding.dnsV6Switch.isSelected()) {
                // The dialog opens before IPv4 is switched off and saved, so both dialog buttons
                // start from IPv4 already off.
                showDnsDialog();
                binding.dnsV4Switch.setSelected(false);
                prefsEditor.putBoolean("enableIPV4", false);
                prefsEditor.commit();
                return;
            }
            Toast.makeText(this, "At list one DNS configuration \n required", Toast.LENGTH_SHORT).show();
            return;
        }
        binding.dnsV4Switch.setSelected(true);
        prefsEditor.putBoolean("enableIPV4", true);
        prefsEditor.commit();
    }
    private void onIpv6Click(View view) {
        // Same rule as onIpv4Click but without the dialog: IPv6 can only be turned off while IPv4
        // is on.
        if (binding.dnsV6Switch.isSelected()) {
            if (binding.dnsV4Switch.isSelected()) {
                binding.dnsV6Switch.setSelected(false);
                prefsEditor.putBoolean("enableIPV6", false);
                prefsEditor.commit();
                return;
            }
            Toast.makeText(this, "At list one DNS configuration \n required", Toast.LENGTH_SHORT).show();
            return;
        }
        binding.dnsV6Switch.setSelected(true);
        prefsEditor.putBoolean("enableIPV6", true);
        prefsEditor.commit();
    }
    /**
     * Dialog choice that turns IPv4 back on, undoing the switch-off made before the dialog opened.
     */
    private void onDialogEnableIpv4(View view){
        binding.dnsV4Switch.setSelected(true);
        prefsEditor.putBoolean("enableIPV4", true);
        prefsEditor.commit();
        dialog.dismiss();
    }
    /**
     * Dialog choice that keeps IPv4 off: it writes false again and closes the dialog.
     */
    private void onDialogDisableIpv4(View view){
        binding.dnsV4Switch.setSelected(false);
        prefsEditor.putBoolean("enableIPV4", false);
        prefsEditor.commit();
        dialog.dismiss();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingBinding.inflate(getLayoutInflater());
        // requestWindowFeature must be called before setContentView, so the window setup comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(binding.getRoot());

        prefs  = getSharedPreferences("DNS Changer",MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // When nothing is stored yet, IPv4 defaults to on and IPv6 to off.
        binding.dnsV4Switch.setSelected(prefs.getBoolean("enableIPV4",true));
        binding.dnsV6Switch.setSelected(prefs.getBoolean("enableIPV6",false));

        binding.dnsV4Layout.setOnClickListener(this::onIpv4Click);
        binding.dnsV6Layout.setOnClickListener(this::onIpv6Click);
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a tap within 1000 ms of the last accepted one is ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTopBannerAd();
        // The second banner is loaded only when the shared flag asks for it.
        if (SplashActivity.showExtraBanner){
            loadBottomBannerAd();
        }
    }
    public void showDnsDialog() {
        // Each call builds a new binding and Dialog; the dialog field points to the latest one,
        // and that is the one the button handlers dismiss.
        dialogBinding = CloseDnsV4DialogBinding.inflate(getLayoutInflater());
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.enableLayout.setOnClickListener(this::onDialogEnableIpv4);
        dialogBinding.keepLayout.setOnClickListener(this::onDialogDisableIpv4);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AdViews created by the latest onResume.
        if (adView != null) adView.destroy();
        if (adView2 != null) adView2.destroy();
    }
}
