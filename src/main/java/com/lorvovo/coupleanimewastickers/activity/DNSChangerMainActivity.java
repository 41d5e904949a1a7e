/*
 * Runs the DNS changer screen: it shows the selected DNS server's IPv4 and IPv6 addresses, lets
 * the user pick another server from a list dialog, and starts or stops a VPN service that carries
 * that server. onCreate loads the server list and stored selection, restores IPv6 and IPv4
 * visibility from the "DNS Changer" preferences and registers ConnectionReceiver, whose broadcasts
 * drive updateConnectionState. Connecting goes through startVpnConnect, which shows a wait dialog,
 * asks VpnService for consent after two seconds, and reaches onActivityResult with request code
 * 102 to start DNSVpnService with selectedDns. Back presses show an interstitial under a shared
 * frequency cap before finishing.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.Service.DNSVpnService;
import com.lorvovo.coupleanimewastickers.adapter.DnsDataAdapter;
import com.lorvovo.coupleanimewastickers.binding.AboutDnsDialogBinding;
import com.lorvovo.coupleanimewastickers.binding.DnsChangerMainBinding;
import com.lorvovo.coupleanimewastickers.binding.DnsListPopupBinding;
import com.lorvovo.coupleanimewastickers.binding.WaitPopupBinding;
import com.lorvovo.coupleanimewastickers.model.DnsServer;
import com.lorvovo.coupleanimewastickers.util.DnsStorage;
import com.lorvovo.coupleanimewastickers.util.InterstitialManager;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;
import com.lorvovo.coupleanimewastickers.util.ServerRepository;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.fenvevel.android.client.MainActivity;

import java.util.ArrayList;

/**
 * Acts as the adapter's item listener, so onItemClick receives the row position tapped in the list
 * dialog.
 */
public class DNSChangerMainActivity extends AppCompatActivity implements DnsDataAdapter.OnDataItemClickListener{
    DnsChangerMainBinding binding;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DnsListPopupBinding listDialogBinding;
    DnsDataAdapter adapter;
    AboutDnsDialogBinding infoDialogBinding;
    Dialog infoDialog;
    String currentDnsName;
    WaitPopupBinding waitDialogBinding;
    Dialog waitDialog,dnsListDialog;
    DnsServer clickedDnsModel;
    /**
     * Holds -1 when the launching intent has no clickPosition extra; any other value makes
     * onCreate read clickPositionData and apply it through useDnsFromList.
     */
    int clickPosition;
    ArrayList<DnsServer> dnsList = new ArrayList<>();
    /**
     * The server passed to DNSVpnService and to stop broadcasts; onCreate replaces this empty
     * placeholder with the stored or first listed server.
     */
    DnsServer selectedDns = new DnsServer();
    /**
     * Mirrors the last value passed to updateConnectionState; onConnectClick uses it to choose
     * between a stop broadcast and the web view toggle.
     */
    boolean isConnected = false;
    ConnectionReceiver connectionReceiver = new ConnectionReceiver();
    String logTag = "DNSChangerMainActivity";
    /**
     * Requests a stop through a local "stop_kill" broadcast carrying the server under
     * DNS_MODEL_TAG. Only receivers registered with LocalBroadcastManager get it;
     * ConnectionReceiver is registered with the context instead, so it does not.
     */
    private void sendStopBroadcast(DnsServer model) {

        Intent intent = new Intent("stop_kill");

        intent.putExtra("DNS_MODEL_TAG", model);
        intent.putExtra("isServiceStop", false);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    /**
     * Static, so the count is shared by all instances; onBackPressed resets it to 0 whenever
     * adResetFlag is "0" and increments it after every press.
     */
    public static int backPressCount;
    /**
     * Compared case-insensitively with "0" in onBackPressed; the default "1" leaves backPressCount
     * counting.
     */
    public static String adResetFlag = "1";
    AdView bannerAdView;

    /**
     * This checks the VPN network type, not general connectivity. It returns false for a null
     * context or when the device has no VPN network.
     */
    public  static Boolean isVpnNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A VPN that is still connecting also yields true, so the screen can read Connected
            // before the service reports a start.
            NetworkInfo vpnInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_VPN);
            return vpnInfo != null && vpnInfo.isConnectedOrConnecting();
        }
        return false;
    }

    private FrameLayout adContainer;

    /**
     * Converts the display width from pixels to density-independent pixels, the unit the adaptive
     * banner API takes. Example: 1080 px at density 2.75 gives 392.7, truncated by the cast to an
     * ad width of 392 dp.
     */
    private AdSize getAdaptiveBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Shared debounce timestamp for the list, info, settings and back buttons: a tap on any of
     * them within 1000 ms of the last accepted tap on any of them is ignored.
     */
    public long lastClickTime = 0;
    private void showDnsListDialog(View v) {

        // elapsedRealtime counts from boot and does not jump with wall-clock changes, so the 1000
        // ms window stays correct.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        // A new binding and dialog are built on every accepted tap; sizeListDialog must run after
        // this assignment because it scales listDialogBinding.mainLayout, and the adapter from
        // onCreate is reused.
        listDialogBinding = DnsListPopupBinding.inflate(getLayoutInflater());
        dnsListDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        dnsListDialog.setContentView(listDialogBinding.getRoot());
        dnsListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dnsListDialog.setCancelable(true);
        sizeListDialog();
        listDialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listDialogBinding.recyclerView.setAdapter(adapter);
        dnsListDialog.show();

    }

    /**
     * Uses the selected state of downUpImage as the IPv6 on/off flag: a tap flips it, shows or
     * hides the four IPv6 views together and stores enableIPV6, which onCreate and onResume read
     * back.
     */
    private void onIpv6ToggleClick(View v) {

        if (binding.downUpImage.isSelected()) { //already enabled
            binding.dnsv6Text.setVisibility(View.GONE);
            binding.dnsv6TextValue.setVisibility(View.GONE);
            binding.dnsv6Text2.setVisibility(View.GONE);
            binding.dnsv6TextValue2.setVisibility(View.GONE);
            binding.downUpImage.setSelected(false);
            prefsEditor.putBoolean("enableIPV6", false);
        } else {
            binding.dnsv6Text.setVisibility(View.VISIBLE);
            binding.dnsv6TextValue.setVisibility(View.VISIBLE);
            binding.dnsv6Text2.setVisibility(View.VISIBLE);
            binding.dnsv6TextValue2.setVisibility(View.VISIBLE);
            binding.downUpImage.setSelected(true);
            prefsEditor.putBoolean("enableIPV6", true);
        }
        // commit writes synchronously and returns only after the value is stored.
        prefsEditor.commit();


    }

    private void onConnectClick(View v) {

        // Passes the four field texts as the user sees them, plus true and the IPv6 toggle state;
        // a failed validation returns before any connection change.
        boolean validToConnect = ServerRepository.validateDnsFields(DNSChangerMainActivity.this,
                binding.dnsTextValue.getText().toString(),
                binding.dnsTextValue2.getText().toString(),
                binding.dnsv6TextValue.getText().toString(),
                binding.dnsv6TextValue2.getText().toString(),
                true,
                binding.downUpImage.isSelected());

        if (!validToConnect) {
            return;
        }
        // With a VPN network up and isConnected set, a stop is requested; with a VPN up but
        // isConnected false, the JavaScript function customConnectionToggle is run in
        // MainActivity's static webView instead.
        if (isVpnNetworkConnected(this)) {
            if (isConnected) {
                sendStopBroadcast(selectedDns);
            }

            else {

                // The try block keeps an exception from the static webView, for example when it is
                // null, from ending the click handler abnormally.
                try {
                    if (isVpnNetworkConnected(this)) {
                        MainActivity.webView.loadUrl("javascript:customConnectionToggle()");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without a VPN network, a new connection starts only when ServerRepository reports
            // internet access; otherwise a toast asks the user to connect.
            if (ServerRepository.hasInternet(this)) {

                startVpnConnect( );
            } else if (!ServerRepository.hasInternet(this)) {
                Toast.makeText(this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Not Connected", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onInfoClick(View v) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        showInfoDialog();
    }

    private void onSettingsClick(View v) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        // On return, onResume re-reads enableIPV6 and enableIPV4, so any change made meanwhile
        // shows up.
        startActivity(new Intent(this, SettingActivity.class));
    }

    private void onInfoOkClick(View v) {
        infoDialog.dismiss();
    }

    private void onInfoCloseClick(View v) {
        infoDialog.dismiss();
    }

    /**
     * Runs on every onResume when showExtraBanner is set, so it clears the container and destroys
     * the previous AdView before creating a new one; without that each resume would add another
     * banner view.
     */
    private void loadBannerAd(){

        adContainer = findViewById(R.id.ad_view_container2);
        adContainer.removeAllViews();
        if (bannerAdView != null) bannerAdView.destroy();
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(SplashActivity.bannerDnsMainTopExt);
        adContainer.addView(bannerAdView);

// Get adaptive ad size and return for setting on the ad view.
        AdSize adSize = getAdaptiveBannerSize();

// Set the adaptive ad size on the ad view.
        bannerAdView.setAdSize(adSize);
        // The wrapper layout's height becomes the banner's dp height converted to pixels, so the
        // reserved space matches the chosen adaptive size.
        findViewById(R.id.layADs2).getLayoutParams().height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);
// Start loading the ad in the background.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        // The request is built by ConsentSDK.getAdRequest rather than a plain AdRequest builder.
        bannerAdView.loadAd(adRequest);
    }

    /**
     * The label and button icon read Connected when the argument is true or any VPN network is up,
     * but the four address fields follow the argument alone. Example: called with false while a
     * VPN is up, the screen reads Connected, the fields stay editable and isConnected is false.
     */
    public void updateConnectionState(boolean connected) {
        isConnected = connected;
        if (connected) {
            binding.chooseText.setText("Connected");


            binding.startButton.setImageResource(R.drawable.stop_press);
        }

        else {
            if (isVpnNetworkConnected(this)) {
                binding.chooseText.setText("Connected");


                binding.startButton.setImageResource(R.drawable.stop_press);
            }
            else {
                binding.chooseText.setText("Not Connected");
                binding.startButton.setImageResource(R.drawable.start_unpress);

            }
        }

        binding.dnsTextValue.setEnabled(!connected);
        binding.dnsTextValue2.setEnabled(!connected);
        binding.dnsv6TextValue.setEnabled(!connected);
        binding.dnsv6TextValue2.setEnabled(!connected);

        isConnected = connected;
    }

    public void showInfoDialog() {
        infoDialogBinding = AboutDnsDialogBinding.inflate(getLayoutInflater());
        infoDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);


        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature is only accepted before content is set on the window, which is why it
        // comes before setContentView; both dialog buttons attached below only dismiss.
        infoDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        infoDialog.setContentView(infoDialogBinding.getRoot());
        infoDialog.setCancelable(true);

        infoDialog.show();
        infoDialogBinding.okText.setOnClickListener(v -> onInfoOkClick(v));

        infoDialogBinding.close.setOnClickListener(v -> onInfoCloseClick(v));

    }

    /**
     * Each call inflates a new dialog and replaces waitDialog, so ConnectionReceiver dismisses
     * only the latest one when the service reports a start.
     */
    public void showWaitDialog() {
        waitDialogBinding = WaitPopupBinding.inflate(getLayoutInflater());
        waitDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);


        waitDialog.setContentView(waitDialogBinding.getRoot());
        waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        waitDialog.setCancelable(true);
        // skipMemoryCache keeps the GIF out of Glide's memory cache.
        Glide.with(this).load(R.drawable.please_wait_gif).skipMemoryCache(true).into(waitDialogBinding.gifImage);
        sizeWaitDialog();
        waitDialog.show();

    }

    /**
     * When ServerRepository reports a live connection, a stop broadcast goes out first; the 2000
     * ms delay separates that stop from preparing the new VPN.
     */
    public void startVpnConnect() {

        showWaitDialog();

        if (ServerRepository.isConnected(this)) {
            sendStopBroadcast(selectedDns);

        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // VpnService.prepare returns null when the app already holds VPN consent;
                // onActivityResult is then called directly with RESULT_OK, so both paths start the
                // service the same way.
                Intent prepare = VpnService.prepare(DNSChangerMainActivity.this);

                if (prepare != null) {
                    startActivityForResult(prepare, 102);
                } else {
                    onActivityResult(102, RESULT_OK, null);
                }

            }
        }, 2000);

    }

    /**
     * Dismisses the list, copies the tapped server into selectedDns and the fields, and reconnects
     * at once when a connection is live so the service receives the new addresses.
     */
    @Override
    public void onItemClick(int position) {
        dnsListDialog.dismiss();

        selectedDns = dnsList.get(position);
        updateDnsFields();

        if (ServerRepository.isConnected(this))
            startVpnConnect();

    }

    /**
     * Entry for a server passed in by the launching intent; it takes the same path as any other
     * selection through setSelectedDns.
     */
    public void useDnsFromList(DnsServer dns) {

        setSelectedDns(dns);

    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        Log.i("onActivityResult", "onActivityResult: " + selectedDns);
        if (request == 102 && result == RESULT_OK) {

            Intent intent = new Intent(this, DNSVpnService.class);
            intent.putExtra("DNS_MODEL_TAG", selectedDns);

            startService(intent);
        }
    }

    @Override
    public void onBackPressed() {

        if (adResetFlag.equalsIgnoreCase("0")) {
            backPressCount = 0;
        }

        if (backPressCount % 1 == 0) {
            try {

                if (InterstitialManager.interstitialAd != null && !SplashActivity.dnsChangeStartInterstitial.equalsIgnoreCase("11")) {

                    // skipAppOpenAd stays true while the interstitial is up and is set back to
                    // false in the dismiss and failure callbacks and in the capped branch.
                    MyApplication.skipAppOpenAd = true;
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.skipAppOpenAd = false;

                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    // Only a dismissed ad counts toward adShowCount; a failed show
                                    // does not.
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
                                    // An interstitial object shows only once, so it is cleared
                                    // from InterstitialManager as soon as it appears; the dismiss
                                    // callback then loads a replacement.
                                    InterstitialManager.interstitialAd = null;
                                }
                            });

                    // Frequency cap: while less than adWindowMs has passed since adWindowStart, only
                    // maxAdsPerWindow ads are shown, counted by adShowCount. For example, with maxAdsPerWindow 3 the
                    // fourth back press in the window finishes with no ad. Once the window has
                    // passed, the count is reset and a new window starts now.
                    if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {

                        if (ScreenUtils.adShowCount >= ScreenUtils.maxAdsPerWindow) {

                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());

                            finish();

                        } else {
                            InterstitialManager.interstitialAd.show(DNSChangerMainActivity.this);
                        }
                    } else {
                        ScreenUtils.adShowCount = 0;
                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                        InterstitialManager.interstitialAd.show(DNSChangerMainActivity.this);
                    }
                }

                else {
                    if (!SplashActivity.dnsChangeStartInterstitial.equalsIgnoreCase("11")) {
                        if (SplashActivity.adsLoadingFlgActivity.equalsIgnoreCase("1")) {

                            // The progress dialog is created either way so the load callbacks can
                            // check isShowing, but it is shown only when the cap would still allow
                            // an ad.
                            ProgressDialog progressDialog = new ProgressDialog(this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Showing Ads...");

                            if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {

                                if (ScreenUtils.adShowCount <  ScreenUtils.maxAdsPerWindow) {
                                    progressDialog.show();
                                }
                            } else {

                                progressDialog.show();
                            }


                            AdRequest adRequest = ConsentSDK.getAdRequest(this);

                            // The ad unit id is the dnsChangeStartInterstitial string itself; once
                            // the ad loads, the same frequency cap decides between showing it and
                            // finishing.
                            InterstitialAd.load(this, SplashActivity.dnsChangeStartInterstitial, adRequest,
                                    new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {

                                            mInterstitialAd.setFullScreenContentCallback(
                                                    new FullScreenContentCallback() {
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
                                                        }
                                                    });

                                            MyApplication.skipAppOpenAd = true;

                                            if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {

                                                if (ScreenUtils.adShowCount >= ScreenUtils.maxAdsPerWindow) {

                                                    MyApplication.skipAppOpenAd = false;
                                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());

                                                    finish();

                                                } else {
                                                    mInterstitialAd.show(DNSChangerMainActivity.this);
                                                }
                                            } else {
                                                ScreenUtils.adShowCount = 0;
                                                ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                                                mInterstitialAd.show(DNSChangerMainActivity.this);
                                            }

                                            // Dismissed after the show or finish call, so it
                                            // closes in both the shown and the capped branch.
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }

                                        }

                                        @Override
                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }

                                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());

                                            finish();
                                        }
                                    });


                        }
                        else {
                            // With on-the-spot loading off, the default interstitial is still
                            // preloaded for a later screen and this one closes.
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());

                            finish();
                        }
                    }

                    else {
                        InterstitialManager.loadDefaultInterstitial(getApplicationContext());

                        finish();
                    }

                }

            } catch (Exception e) {
                // An exception anywhere in the ad logic still preloads an interstitial and closes
                // the screen, so the back press is not lost.
                InterstitialManager.loadDefaultInterstitial(getApplicationContext());

                finish();
            }
        } else {
            finish();
        }
        // Incremented after every press, including presses that are finishing the activity.
        backPressCount++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DnsChangerMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        clickPosition = getIntent().getIntExtra("clickPosition", -1);

        if (clickPosition != -1) {
            clickedDnsModel = getIntent().getParcelableExtra("clickPositionData");
        }
        prefs = getSharedPreferences("DNS Changer", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        binding.downUpImage.setSelected(prefs.getBoolean("enableIPV6", false));

        // Initial state: with a VPN network up the screen is marked connected even when
        // ServerRepository says otherwise; without one it follows ServerRepository.isConnected.
        if (isVpnNetworkConnected(this)) {

            if(ServerRepository.isConnected(this)) {
                updateConnectionState(ServerRepository.isConnected(this));

            } else {
                updateConnectionState(true);
            }

        }
        else {
            updateConnectionState(ServerRepository.isConnected(this));
        }

        if (binding.downUpImage.isSelected()) {
            binding.dnsv6Text.setVisibility(View.VISIBLE);
            binding.dnsv6TextValue.setVisibility(View.VISIBLE);
            binding.dnsv6Text2.setVisibility(View.VISIBLE);
            binding.dnsv6TextValue2.setVisibility(View.VISIBLE);
        } else {
            binding.dnsv6Text.setVisibility(View.GONE);
            binding.dnsv6TextValue.setVisibility(View.GONE);
            binding.dnsv6Text2.setVisibility(View.GONE);
            binding.dnsv6TextValue2.setVisibility(View.GONE);
        }

        if (prefs.getBoolean("enableIPV4", true)) {
            binding.connectingText.setVisibility(View.VISIBLE);
            binding.dnsTextValue.setVisibility(View.VISIBLE);
            binding.dnsText.setVisibility(View.VISIBLE);
            binding.dnsTextValue2.setVisibility(View.VISIBLE);
        } else {
            binding.connectingText.setVisibility(View.GONE);
            binding.dnsTextValue.setVisibility(View.GONE);
            binding.dnsText.setVisibility(View.GONE);
            binding.dnsTextValue2.setVisibility(View.GONE);
        }

        // dnsList is replaced here, so the adapter built below and the positions passed to
        // onItemClick refer to this list.
        dnsList = ServerRepository.loadServers(this);

        selectedDns = DnsStorage.loadSelectedDns(this);
        // The stored selection stays and fills the fields when the list holds it. Otherwise the
        // first entry becomes the selection; get(0) throws on an empty list.
        if (dnsList.contains(selectedDns)) {
            updateDnsFields();
        } else {
            selectedDns = dnsList.get(0);
        }
        // Built once after dnsList is loaded and reused by every list dialog.
        adapter = new DnsDataAdapter(dnsList, this, this);
        binding.chooseLayout.setOnClickListener(v -> showDnsListDialog(v));

        binding.downUpImage.setOnClickListener(v -> onIpv6ToggleClick(v));

        binding.startButton.setOnClickListener(v -> onConnectClick(v));

        binding.enableSwitch.setOnClickListener(v -> onInfoClick(v));
        // The receiver gets system connectivity changes and ChangeConnectionStatus; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("ChangeConnectionStatus");

        registerReceiver(connectionReceiver, intentFilter);

        binding.settingButton.setOnClickListener(v -> onSettingsClick(v));
        // The intent-supplied server is applied last, after the list and fields are set up, so it
        // replaces the stored selection and may start a connection at once.
        if (clickPosition != -1) {
            useDnsFromList(clickedDnsModel);
        }
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The on-screen back button shares the debounce and the whole ad flow of the
                // system back press.
                onBackPressed();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAdView != null) bannerAdView.destroy();

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, hence the catch.
            unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeats the visibility setup from onCreate so changes to enableIPV6 or enableIPV4 made
        // on another screen apply on return; prefs is assigned in onCreate, which runs before
        // onResume.
        if(SplashActivity.showExtraBanner)
        {
            loadBannerAd();
        }
        binding.downUpImage.setSelected(prefs.getBoolean("enableIPV6", false));

        if (binding.downUpImage.isSelected()) {
            binding.dnsv6Text.setVisibility(View.VISIBLE);
            binding.dnsv6TextValue.setVisibility(View.VISIBLE);
            binding.dnsv6Text2.setVisibility(View.VISIBLE);
            binding.dnsv6TextValue2.setVisibility(View.VISIBLE);
        } else {
            binding.dnsv6Text.setVisibility(View.GONE);
            binding.dnsv6TextValue.setVisibility(View.GONE);
            binding.dnsv6Text2.setVisibility(View.GONE);
            binding.dnsv6TextValue2.setVisibility(View.GONE);
        }

        if (prefs.getBoolean("enableIPV4", true)) {
            binding.connectingText.setVisibility(View.VISIBLE);
            binding.dnsTextValue.setVisibility(View.VISIBLE);
            binding.dnsText.setVisibility(View.VISIBLE);
            binding.dnsTextValue2.setVisibility(View.VISIBLE);
        } else {
            binding.connectingText.setVisibility(View.GONE);
            binding.dnsTextValue.setVisibility(View.GONE);
            binding.dnsText.setVisibility(View.GONE);
            binding.dnsTextValue2.setVisibility(View.GONE);
        }
    }

    public void setSelectedDns(DnsServer dns) {

        this.selectedDns = dns;

        // The fields update only when dnsList contains the server, as decided by DnsServer's
        // equals; an unlisted server still becomes selectedDns and is used by the next connection.
        if (dnsList.contains(dns))
            updateDnsFields();

        // A live connection is restarted so the service takes the new selection.
        if (ServerRepository.isConnected(this))
            startVpnConnect();
    }

    /**
     * Needs listDialogBinding inflated; showDnsListDialog calls it after inflating and before
     * show.
     */
    public void sizeListDialog() {
        ScreenUtils.initScreenSize(this);

        ScreenUtils.scaleViewHeightWidth(listDialogBinding.mainLayout, 650, 850);
    }

    /**
     * Needs waitDialogBinding inflated; showWaitDialog calls it after loading the GIF and before
     * show.
     */
    public void sizeWaitDialog() {
        ScreenUtils.initScreenSize(this);

        ScreenUtils.scaleViewHeightWidth(waitDialogBinding.gifImage, 580, 580);

    }

    /**
     * Turns broadcasts into screen state. The checks are separate ifs, so one intent can trigger
     * several updates: a connectivity change re-reads ServerRepository, the isServiceStop and
     * isServiceStart extras force the state, and ChangeConnectionStatus marks connected only while
     * a VPN network exists.
     */
    public class ConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    updateConnectionState(ServerRepository.isConnected(context));
                }

                if (intent.getBooleanExtra("isServiceStop", false)) {
                    updateConnectionState(false);


                } else if (intent.getBooleanExtra("isServiceStart", false)) {
                    updateConnectionState(true);
                    // On a start report the wait dialog opened by startVpnConnect closes, the
                    // provider label is kept in currentDnsName and the start time is stored under
                    // lastTime in milliseconds since the epoch.
                    waitDialog.dismiss();
                    currentDnsName = binding.providerText.getText().toString();
                    prefsEditor.putLong("lastTime", System.currentTimeMillis());
                    prefsEditor.commit();



                }
                if ("ChangeConnectionStatus".equals(intent.getAction())) {

                    if (isVpnNetworkConnected(DNSChangerMainActivity.this))

                        updateConnectionState(true);
                }


            }
        }
    }

    /**
     * Copies the five strings of selectedDns into the provider label and the four address fields;
     * onConnectClick validates those field texts, not selectedDns itself.
     */
    public void updateDnsFields() {
        binding.providerText.setText(selectedDns.getId());
        binding.dnsTextValue.setText(selectedDns.getPrimaryIpv4());
        binding.dnsTextValue2.setText(selectedDns.getSecondaryIpv4());
        binding.dnsv6TextValue.setText(selectedDns.getPrimaryIpv6());
        binding.dnsv6TextValue2.setText(selectedDns.getSecondaryIpv6());

    }


}
