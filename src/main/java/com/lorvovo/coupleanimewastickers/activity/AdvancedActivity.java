/*
 * Lists the user's custom DNS entries and lets them add, edit and delete entries through
 * full-screen dialogs, saving the whole list through DnsStorage after each change. A new or edited
 * entry is stored only after SpeedTestTask pings its IPv4 addresses off the main thread and
 * reports a nonzero latency back through its callback. The screen also shows the connection state
 * and the network type and name. These are filled on creation and again whenever a "reload_data"
 * broadcast arrives, which the activity itself sends once location permission is granted. Banners
 * are rebuilt on every resume, and leaving the screen runs an interstitial flow that shares a
 * frequency cap with other screens through static counters in ScreenUtils.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.adapter.DnsListAdapter;
import com.lorvovo.coupleanimewastickers.binding.AddCustomDnsDialogBinding;
import com.lorvovo.coupleanimewastickers.binding.AdvancedBinding;
import com.lorvovo.coupleanimewastickers.binding.DeleteCustomDialogBinding;
import com.lorvovo.coupleanimewastickers.model.DnsServer;
import com.lorvovo.coupleanimewastickers.util.DnsStorage;
import com.lorvovo.coupleanimewastickers.util.InterstitialManager;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;
import com.lorvovo.coupleanimewastickers.util.ServerRepository;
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
 * Acts as the adapter's item listener, so delete and edit taps on a row come back here as
 * onItemDelete and onItemEdit with that row's position.
 */
public class AdvancedActivity extends AppCompatActivity implements DnsListAdapter.OnDnsItemClickListener {

    /**
     * Static, so the count survives across instances of this screen; it is incremented at the end
     * of every onBackPressed call and reset first whenever adResetFlag is "0".
     */
    public static int backPressCount;
    AdvancedBinding binding;
    AddCustomDnsDialogBinding dnsDialogBinding;
    DeleteCustomDialogBinding deleteDialogBinding;
    SharedPreferences prefs;
    Dialog dnsDialog;
    Dialog deleteDialog;
    DnsListAdapter dnsAdapter;
    /**
     * The adapter is built on the list loaded in onCreate, and every add, replace and removal is
     * made on that list before the adapter is notified and the whole list is saved.
     */
    ArrayList<DnsServer> dnsList = new ArrayList<>();
    /**
     * Shared by the add, location and back buttons, so an accepted tap on any one of them blocks
     * all three for the next 1000 ms.
     */
    public long lastClickTime = 0;
    private AdView topBannerAd;
    AdView bottomBannerAd;
    private FrameLayout topBannerContainer;
    private FrameLayout bottomBannerContainer;
    /**
     * Compared case-insensitively; the value "0" makes onBackPressed reset backPressCount before
     * the check.
     */
    public static String adResetFlag = "1";
    /**
     * Registered in onCreate and unregistered in onDestroy; it ignores any action other than
     * "reload_data" and then reruns both status updates so the labels match the current network
     * and permission state.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("reload_data".equals(intent.getAction())) {
                updateNetworkInfo();
                refreshConnectionStatus();
            }
        }
    };

    private void requestLocationPermission() {
        // Fine location goes at index 0 and coarse at index 1; onRequestPermissionsResult reads
        // grantResults by those same positions.
        String[] perms = new String[2];
        perms[0] = "android.permission.ACCESS_FINE_LOCATION";
        perms[1] = "android.permission.ACCESS_COARSE_LOCATION";
        // Request code 1001 is the value onRequestPermissionsResult checks before acting on the
        // result.
        ActivityCompat.requestPermissions(this, perms, 1001);
    }

    /**
     * The adaptive banner API takes a width in dp, so the screen width in pixels is divided by the
     * density; for example 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Same width computation as getAdSize; loadBottomBanner also reads the height of the returned
     * size to size the holder of the second banner.
     */
    private AdSize getAdSizeForSecondBanner() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);

    }

    /**
     * The switch's selected state acts as the toggle: each tap flips it and shows or hides both
     * IPv4 fields together. The OK handler passes this state to validateDnsInput; the stored
     * preference is not changed here.
     */
    private void toggleIpv4Section(View v) {
        if (dnsDialogBinding.enableIPV4Switch.isSelected()) {
            this.dnsDialogBinding.dns1Text.setVisibility(View.GONE);
            this.dnsDialogBinding.dns2Text.setVisibility(View.GONE);
            dnsDialogBinding.enableIPV4Switch.setSelected(false);
            return;
        }
        this.dnsDialogBinding.dns1Text.setVisibility(View.VISIBLE);
        this.dnsDialogBinding.dns2Text.setVisibility(View.VISIBLE);
        dnsDialogBinding.enableIPV4Switch.setSelected(true);
    }

    /**
     * Same toggle as the IPv4 one, for the two IPv6 fields and the IPv6 switch.
     */
    private void toggleIpv6Section(View v) {
        if (dnsDialogBinding.enableIPV6Switch.isSelected()) {
            this.dnsDialogBinding.dnsv61Text.setVisibility(View.GONE);
            this.dnsDialogBinding.dnsv62Text.setVisibility(View.GONE);
            dnsDialogBinding.enableIPV6Switch.setSelected(false);
            return;
        }
        this.dnsDialogBinding.dnsv61Text.setVisibility(View.VISIBLE);
        this.dnsDialogBinding.dnsv62Text.setVisibility(View.VISIBLE);
        dnsDialogBinding.enableIPV6Switch.setSelected(true);
    }

    private void onAddClicked(View v) {
        // Debounce: a tap less than 1000 ms after the last accepted one is dropped; with an
        // accepted tap at 5000 ms, a tap at 5600 ms is ignored and one at 6100 ms goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // A null entry puts the dialog in add mode, where the index is never read.
        showDnsDialog(null, 0);
    }

    private void onLocationClicked(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Only asks when a permission is missing; once both are held, this tap does nothing
        // further here.
        if (!hasLocationPermission()) {
            requestLocationPermission();
        }
    }

    /**
     * pos is the position captured when the delete dialog was opened; the adapter is told about
     * that single removal, then the empty view is updated and the whole list is saved before the
     * dialog closes.
     */
    private void removeDns(int pos, View v) {
        dnsList.remove(pos);
        dnsAdapter.notifyItemRemoved(pos);
        updateEmptyView();
        DnsStorage.saveCustomDns(AdvancedActivity.this, dnsList);
        deleteDialog.dismiss();
    }

    private void dismissDeleteDialog(View v) {
        deleteDialog.dismiss();
    }

    /**
     * Runs on every onResume: the container is cleared and any previous AdView destroyed before a
     * new one is built, so at most one top banner exists at a time.
     */
    private void loadTopBanner() {
        topBannerContainer = findViewById(R.id.ad_view_container);
        topBannerContainer.setVisibility(View.VISIBLE);
        topBannerContainer.removeAllViews();

        // Create a new ad view.
        if (topBannerAd != null) topBannerAd.destroy();
        topBannerAd = new AdView(this);
        topBannerAd.setAdUnitId(SplashActivity.bannerDnsAdvance);
        topBannerContainer.addView(topBannerAd);

        // Start loading the ad in the background.
        AdSize adSize = getAdSize();
        topBannerAd.setAdSize(adSize);
        topBannerAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Unlike the top banner, this one leaves the container's visibility as set by the layout.
     */
    private void loadBottomBanner() {
        bottomBannerContainer = findViewById(R.id.ad_view_container2);
        bottomBannerContainer.removeAllViews();

        // Create a new ad view.
        if (bottomBannerAd != null) bottomBannerAd.destroy();
        bottomBannerAd = new AdView(this);
        bottomBannerAd.setAdUnitId(SplashActivity.bannerDnsAdvanceTopExt);
        bottomBannerContainer.addView(bottomBannerAd);

        // Start loading the ad in the background.
        AdSize adSize = getAdSizeForSecondBanner();
        bottomBannerAd.setAdSize(adSize);

        View layout = findViewById(R.id.layADs2);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The banner height is given in dp, so it is converted to pixels before being written into
        // the height of the layADs2 holder's layout params.
        params.height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);
        bottomBannerAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AdvancedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // These preferences supply the default states of the IPv4 and IPv6 switches in
        // showDnsDialog.
        this.prefs = getSharedPreferences("DNS Changer", Context.MODE_PRIVATE);
        // Loaded before the adapter is built, since the adapter is created on this list.
        dnsList = DnsStorage.loadCustomDns(AdvancedActivity.this);
        // Registered before the first status update; onDestroy unregisters it.
        registerReceiver(connectivityReceiver, new IntentFilter("reload_data"));
        dnsAdapter = new DnsListAdapter(dnsList, AdvancedActivity.this, this);
        binding.recyclerView.setAdapter(dnsAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Run once the list is in place, so the no-data text matches the stored entries.
        updateEmptyView();
        binding.addLayout.setOnClickListener(view -> {
            onAddClicked(view);
        });
        binding.connectionNameLayout.setOnClickListener(view -> {
            onLocationClicked(view);
        });
        // First fill of the status labels; later updates arrive through connectivityReceiver.
        updateNetworkInfo();
        refreshConnectionStatus();

        // Shares the lastClickTime debounce, then goes through onBackPressed so the interstitial
        // flow also runs for the on-screen button.
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys both banners and unregisters the receiver added in onCreate; Android throws
        // IllegalArgumentException when a receiver that is not registered is unregistered, so the
        // two calls stay paired.
        super.onDestroy();
        if (topBannerAd != null) topBannerAd.destroy();
        if (bottomBannerAd != null) bottomBannerAd.destroy();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * While connected, the provider label shows the id of the stored selected DNS; if none is
     * stored, the label keeps whatever text it had before.
     */
    public void refreshConnectionStatus() {
        if (ServerRepository.isConnected(this)) {
            binding.connectionStatus.setText("Connected");
            DnsServer dnsServer = DnsStorage.loadSelectedDns(this);
            if (dnsServer != null) {
                binding.providerStatus.setText(dnsServer.getId());
            }
        } else {
            binding.connectionStatus.setText("Not Connected");
            binding.providerStatus.setText("Not Connected");
        }
    }

    @Override
    public void onItemDelete(int pos) {
        deleteDialogBinding = DeleteCustomDialogBinding.inflate(getLayoutInflater());
        deleteDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(deleteDialogBinding.getRoot());
        deleteDialog.show();

        deleteDialogBinding.text.setText(getResources().getString(R.string.are_you_sure_to_delete, dnsList.get(pos).getId()));

        deleteDialogBinding.okLayout.setOnClickListener(view -> {
            removeDns(pos, view);
        });

        deleteDialogBinding.cancelLayout.setOnClickListener(view -> dismissDeleteDialog(view));
    }

    @Override
    public void onItemEdit(int position) {
        showDnsDialog(dnsList.get(position), position);
    }

    /**
     * Used by onLocationClicked to decide whether to ask, and by updateNetworkInfo to decide
     * whether the network name can be shown.
     */
    public boolean hasLocationPermission() {
        int fineLocationResult = ContextCompat.checkSelfPermission(AdvancedActivity.this, "android.permission.ACCESS_FINE_LOCATION");
        int coarseLocationResult = ContextCompat.checkSelfPermission(AdvancedActivity.this, "android.permission.ACCESS_COARSE_LOCATION");
        // Both the fine and the coarse location permission must be held.
        if (fineLocationResult != PackageManager.PERMISSION_GRANTED || coarseLocationResult != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Builds a new dialog and binding on every call and stores them in fields; the toggle methods
     * and the test callbacks read those fields, so they act on the dialog opened most recently.
     */
    public void showDnsDialog(final DnsServer dnsEntry, final int index) {
        dnsDialogBinding = AddCustomDnsDialogBinding.inflate(getLayoutInflater());
        dnsDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dnsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dnsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dnsDialog.setContentView(dnsDialogBinding.getRoot());
        dnsDialog.show();

        // With no stored value, IPv6 starts switched off and its fields hidden, while IPv4 below
        // starts switched on with its fields shown.
        this.dnsDialogBinding.enableIPV6Switch.setSelected(this.prefs.getBoolean("enableIPV6", false));
        if (this.dnsDialogBinding.enableIPV6Switch.isSelected()) {
            this.dnsDialogBinding.dnsv61Text.setVisibility(View.VISIBLE);
            this.dnsDialogBinding.dnsv62Text.setVisibility(View.VISIBLE);
        } else {
            this.dnsDialogBinding.dnsv61Text.setVisibility(View.GONE);
            this.dnsDialogBinding.dnsv62Text.setVisibility(View.GONE);
        }

        if (this.prefs.getBoolean("enableIPV4", true)) {
            this.dnsDialogBinding.enableIPV4Switch.setSelected(true);
            this.dnsDialogBinding.dns1Text.setVisibility(View.VISIBLE);
            this.dnsDialogBinding.dns2Text.setVisibility(View.VISIBLE);
        } else {
            this.dnsDialogBinding.enableIPV4Switch.setSelected(false);
            this.dnsDialogBinding.dns1Text.setVisibility(View.GONE);
            this.dnsDialogBinding.dns2Text.setVisibility(View.GONE);
        }

        //If dnsEntry is not null, we are in edit mode
        if (dnsEntry != null) {
            // Edit mode: all five fields are filled from the entry, and the name field is then
            // disabled so only the addresses can change.
            this.dnsDialogBinding.dnsName.setText(dnsEntry.getId());
            this.dnsDialogBinding.dns1Text.setText(dnsEntry.getPrimaryIpv4());
            this.dnsDialogBinding.dns2Text.setText(dnsEntry.getSecondaryIpv4());
            this.dnsDialogBinding.dnsv61Text.setText(dnsEntry.getPrimaryIpv6());
            this.dnsDialogBinding.dnsv62Text.setText(dnsEntry.getSecondaryIpv6());
            // Disable dnsNameEditText
            dnsDialogBinding.dnsName.setEnabled(false);
        }

        dnsDialogBinding.enableIPV4Switch.setOnClickListener(view -> {
            toggleIpv4Section(view);
        });

        dnsDialogBinding.enableIPV6Switch.setOnClickListener(view -> {
            toggleIpv6Section(view);
        });

        this.dnsDialogBinding.ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // A name made only of whitespace is rejected before any address is validated.
                if (dnsDialogBinding.dnsName.getText().toString().trim().isEmpty()) {
                    Toast.makeText(AdvancedActivity.this, "Please enter DNS name", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ServerRepository.validateDnsInput(
                        AdvancedActivity.this,
                        dnsDialogBinding.dns1Text.getText().toString(),
                        dnsDialogBinding.dns2Text.getText().toString(),
                        dnsDialogBinding.dnsv61Text.getText().toString(),
                        dnsDialogBinding.dnsv62Text.getText().toString(),
                        dnsDialogBinding.enableIPV4Switch.isSelected(),
                        dnsDialogBinding.enableIPV6Switch.isSelected())) {
                    // Once validation passes, the button and all five fields are locked so nothing
                    // can be changed or sent again while the test runs.
                    dnsDialogBinding.ok.setEnabled(false);

                    ServerRepository.hideKeyboard(AdvancedActivity.this);
                    disableEditing(dnsDialogBinding.dnsName);
                    disableEditing(dnsDialogBinding.dns1Text);
                    disableEditing(dnsDialogBinding.dns2Text);
                    disableEditing(dnsDialogBinding.dnsv61Text);
                    disableEditing(dnsDialogBinding.dnsv62Text);

                    // The entry takes all four address texts whatever the switch states, so hidden
                    // fields still go into the saved entry.
                    final DnsServer newEntry = new DnsServer(
                            dnsDialogBinding.dnsName.getText().toString(),
                            dnsDialogBinding.dns1Text.getText().toString(),
                            dnsDialogBinding.dns2Text.getText().toString(),
                            dnsDialogBinding.dnsv61Text.getText().toString(),
                            dnsDialogBinding.dnsv62Text.getText().toString()
                    );
                    final SpeedTestTask speedTestTask = new SpeedTestTask(newEntry, new SpeedTestTask.SpeedTestCallback() {
                        @Override
                        public void onSpeedTestStarted() {
                            // Runs from onPreExecute, before the ping starts.
                            dnsDialogBinding.progressView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSpeedTestFinished(float speedResult, boolean isSuccess) {
                            // Shows the finished text, then waits 500 ms before closing the dialog
                            // and acting on the result.
                            dnsDialogBinding.progressStatus.setText("DNS Test finished!");
                            dnsDialogBinding.progressView.setVisibility(View.GONE);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dnsDialog.dismiss();
                                    dnsDialogBinding.progressView.setVisibility(View.VISIBLE);
                                    if (isSuccess) {
                                        // Add mode: an entry the list already contains, as judged
                                        // by contains, is rejected with a toast and the list is
                                        // left unchanged; otherwise it is appended, handed to the
                                        // adapter, shown in the empty view and saved.
                                        if (dnsEntry == null) {
                                            if (dnsList.contains(newEntry)) {
                                                Toast.makeText(AdvancedActivity.this, "DNS name is already exist!!", Toast.LENGTH_SHORT).show();
                                                return;
                                            }

                                            dnsList.add(newEntry);
                                            dnsAdapter.setItems(dnsList);
                                            updateEmptyView();
                                            DnsStorage.saveCustomDns(AdvancedActivity.this, dnsList);
                                            Toast.makeText(AdvancedActivity.this, "DNS test is successful!", Toast.LENGTH_SHORT).show();
                                            return;
                                        } else {
                                            // Edit mode: the entry at the index captured when the
                                            // dialog opened is replaced, the whole adapter
                                            // refreshed and the list saved.
                                            dnsList.set(index, newEntry);
                                            dnsAdapter.notifyDataSetChanged();
                                            DnsStorage.saveCustomDns(AdvancedActivity.this, dnsList);
                                            Toast.makeText(AdvancedActivity.this, "DNS test is successful!", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                    // Reached only when isSuccess is false; nothing is stored.
                                    Toast.makeText(AdvancedActivity.this, "DNS test is unsuccessful!", Toast.LENGTH_SHORT).show();
                                    dnsDialogBinding.progressView.setVisibility(View.GONE);
                                }
                            }, 500);
                        }
                    });
                    // AsyncTask calls onPreExecute on the thread that calls execute, here the UI
                    // thread, runs doInBackground on a worker thread and delivers onPostExecute on
                    // the UI thread, so the callbacks may touch views.
                    speedTestTask.execute();
                }
            }
        });

        this.dnsDialogBinding.cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dnsDialog.dismiss();
            }
        });

    }

    /**
     * Clears focus, locks the field and hides its cursor once its value has been taken for the
     * test.
     */
    public void disableEditing(EditText editText) {
        editText.clearFocus();
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
    }

    /**
     * A static nested class, so it reaches the activity only through the callback it is given.
     */
    public static class SpeedTestTask extends AsyncTask<Void, Void, Void> {
        DnsServer dnsEntry;
        /**
         * Stays 0 when the test fails, and onPostExecute treats 0 as failure.
         */
        float speedResult = 0.0f;
        SpeedTestCallback callback;

        public interface SpeedTestCallback {
            void onSpeedTestFinished(float result, boolean isSuccess);

            void onSpeedTestStarted();
        }

        public SpeedTestTask(DnsServer dns, SpeedTestCallback speedTestCallback) {
            this.dnsEntry = dns;
            this.callback = speedTestCallback;
        }

        /**
         * Pings the first address, then the second one only when that field is filled.
         * Integer.MAX_VALUE or a negative first result counts as failure and gives 0. Otherwise
         * the two latencies are averaged, e.g. 20 and 30 give 25. A result of -1 on the second
         * ping is read as "no second address", so the first latency is used alone.
         */
        public Void doInBackground(Void[] params) {
            // Only IPv4 addresses are pinged, and the primary one is pinged even when the IPv4
            // switch is off; the IPv6 fields play no part in the test.
            float primaryLatency = DNSSpeedTestActivity.measurePingLatency(this.dnsEntry.getPrimaryIpv4());
            // -1 marks a second ping that was never made.
            float secondaryLatency = -1;
            if (!ServerRepository.isBlank(this.dnsEntry.getSecondaryIpv4())) {
                secondaryLatency = DNSSpeedTestActivity.measurePingLatency(this.dnsEntry.getSecondaryIpv4());
            }
            if (primaryLatency == Integer.MAX_VALUE
                    || secondaryLatency == Integer.MAX_VALUE || primaryLatency < 0 || secondaryLatency < -1) {
                this.speedResult = 0.0f;
            } else if (secondaryLatency != -1) {
                this.speedResult = (primaryLatency + secondaryLatency) / 2.0f;
            } else {
                this.speedResult = primaryLatency;
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Success means a nonzero result, so an average of exactly 0 would also be reported as
            // a failure.
            this.callback.onSpeedTestFinished(this.speedResult, this.speedResult != 0.0f);
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Lets the dialog show its progress view before the background ping begins.
            this.callback.onSpeedTestStarted();
        }
    }

    @Override
    public void onBackPressed() {
        if (adResetFlag.equalsIgnoreCase("0")) {
            backPressCount = 0;
        }
        if (backPressCount % 1 == 0) {

            try {
                // Path one: a preloaded shared interstitial exists and the advanceBackInterstitial
                // value is not "11"; its callbacks finish the activity after a dismiss or a
                // failure to show and start loading the next default interstitial.
                if (InterstitialManager.interstitialAd != null && !SplashActivity.advanceBackInterstitial.equalsIgnoreCase("11")) {
                    // Stays true while an interstitial is up and is set back to false on each path
                    // that ends the flow.
                    MyApplication.skipAppOpenAd = true;
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    // Only a dismissed ad counts toward the cap; a failure to show
                                    // does not.
                                    ScreenUtils.adShowCount++;
                                    finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError errorCause) {
                                    MyApplication.skipAppOpenAd = false;
                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    finish();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    InterstitialManager.interstitialAd = null;
                                }


                            });


                    // Frequency cap. Inside the adWindowMs window that started at adWindowStart, an ad
                    // is shown only while adShowCount is below maxAdsPerWindow; past the cap, the activity
                    // just finishes. Outside the window, the counter and the window start are
                    // reset. adShowCount grows only when an ad is dismissed.
                    if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            InterstitialManager
                                    .interstitialAd.show(this);

                        } else {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            finish();
                        }
                    } else {
                        // Window expired: the count restarts at 0 and the window restarts now; for
                        // example, with a 60000 ms window starting at 10000, a press at 75000
                        // resets the count, sets the start to 75000 and shows the ad.
                        ScreenUtils.adShowCount = 0;
                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                        InterstitialManager
                                .interstitialAd.show(this);
                    }


                } else {
                    // Path two: no preloaded ad, so when the advanceBackInterstitial value is not
                    // "11" and adsLoadingFlgActivity is "1", an interstitial is loaded on the spot
                    // using that value as the ad unit id. In every other case the activity
                    // finishes at once.
                    if (!SplashActivity.advanceBackInterstitial.equalsIgnoreCase("11") && SplashActivity.adsLoadingFlgActivity.equalsIgnoreCase("1")) {
                        ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");

                        // The non-cancelable progress dialog appears only when the cap would let
                        // the ad show, the same test applied after loading below.
                        if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                            if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                progressDialog.show();

                            }
                        } else {
                            progressDialog.show();
                        }


                        InterstitialAd.load(this, SplashActivity.advanceBackInterstitial, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // Same callbacks as path one, except the showed callback leaves
                                // the shared ad untouched, since this ad was loaded locally.
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.skipAppOpenAd = false;
                                        InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                        ScreenUtils.adShowCount++;
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError errorCause) {
                                        MyApplication.skipAppOpenAd = false;
                                        InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                        finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                    }


                                });
                                // Set only once an ad has loaded, just before the cap check and
                                // show.
                                MyApplication.skipAppOpenAd = true;

                                // Repeats the cap check from path one: show under the cap inside
                                // the window, finish without an ad once the cap is reached, or
                                // reset the window and show.
                                if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                                    if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                        interstitialAd.show(AdvancedActivity.this);

                                    } else {
                                        MyApplication.skipAppOpenAd = false;
                                        InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                        finish();
                                    }
                                } else {
                                    ScreenUtils.adShowCount = 0;
                                    ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();

                                    interstitialAd.show(AdvancedActivity.this);
                                }

                                // Closed after show is called, or after finish on the capped path;
                                // it may not be showing if the cap check skipped it earlier.
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // A failed load still leaves the screen, after closing the dialog
                                // and starting the next default interstitial load.
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                                InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                finish();
                            }
                        });
                    } else {
                        InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                        finish();
                    }
                }
            } catch (Exception e) {
                // Any exception in the ad flow still ends in reloading the default interstitial
                // and finishing, so the back press always leaves the screen.
                InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                finish();
            }
        } else {
            finish();
        }

        // Counted on every press, whichever branch ran.
        backPressCount++;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request with code 1001 and a non-empty result is handled; both
        // permissions must be granted, fine at index 0 and coarse at index 1, in request order.
        if (requestCode == 1001 && grantResults.length > 0) {
            boolean coarseGranted = false;
            boolean fineGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                coarseGranted = true;
            }
            if (!fineGranted || !coarseGranted) {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
            } else {
                // Goes through connectivityReceiver, which refreshes the network and connection
                // labels now that the network name can be read.
                sendBroadcast(new Intent("reload_data"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banners are rebuilt on every resume; the second one only when
        // SplashActivity.showExtraBanner is set.
        loadTopBanner();
        if (SplashActivity.showExtraBanner) {
            loadBottomBanner();
        }
    }

    public void updateNetworkInfo() {
        // No network: type "Not Connected" and name "Unknown".
        if (!ServerRepository.isNetworkAvailable(this)) {
            binding.connectionTypeStatus.setText("Not Connected");
            binding.connectionNameStatus.setText("Unknown");
        } else if (!hasLocationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.connectionNameStatus.setText("Tap to give permission");
        } else {
            NetworkInfo info = ServerRepository.getActiveNetworkInfo(this);
            if (info != null) {
                // Any type name other than "Wifi", compared case-insensitively, is shown as
                // Mobile, with the extra info as the name unless it is empty or "www", which both
                // show as "Unknown".
                if (!info.getTypeName().equalsIgnoreCase("Wifi")) {
                    binding.connectionTypeStatus.setText("Mobile");
                    if (TextUtils.isEmpty(info.getExtraInfo())) {
                        binding.connectionNameStatus.setText("Unknown");
                    } else if (!info.getExtraInfo().equalsIgnoreCase("www")) {
                        binding.connectionNameStatus.setText(info.getExtraInfo());
                    } else {
                        binding.connectionNameStatus.setText("Unknown");
                    }
                } else if (!TextUtils.isEmpty(ServerRepository.getWifiSsid(this))) {
                    binding.connectionTypeStatus.setText("WIFI");
                    binding.connectionNameStatus.setText(ServerRepository.getWifiSsid(this));
                }

            }

        }
    }

    /**
     * Shows the no-data text for a null or empty list and hides it otherwise; called on creation
     * and after each add or removal.
     */
    public void updateEmptyView() {
        if (dnsList == null) {
            binding.txtNoData.setVisibility(View.VISIBLE);
        } else if (dnsList.size() == 0) {
            binding.txtNoData.setVisibility(View.VISIBLE);
        } else {
            binding.txtNoData.setVisibility(View.GONE);
        }
    }
}
