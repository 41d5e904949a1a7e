package com.lorvovo.coupleanimewastickers.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.binding.SplashBinding;
import com.lorvovo.coupleanimewastickers.util.AppUtils;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.fenvevel.TimeConstants;
import org.fenvevel.NetworkMonitor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class SplashActivity extends AppCompatActivity {

    public static String bannerRouterDetailsTopExt = "11";
    public static String bannerDnsAdvanceTopExt = "11";
    public static String bannerDnsSpeedTopExt = "11";
    public static String bannerDnsMainTopExt = "11";
    public static String bannerDnsSettingTopExt = "11";
    public static String bannerDnsChangerTopExt = "11";
    public static String preloadInterstitial = "11";
    public static String homeInterstitial = "11";
    public static String wifiOptionMenuBackInterstitial = "11";
    public static String routerListBackInterstitial = " 11";
    public static String dnsChangeStartInterstitial = "11";
    public static String advanceBackInterstitial = "11";
    public static String speedTestBackInterstitial = "11";
    public static String netSpeedTestBackInterstitial = "11";
    public static String nativeIdMain = "11";
    public static String nativeIdStart = "11";
    public static String nativeIdExit = "11";
    public static String nativeIdWifiOptionMenu = "11";
    public static String nativeIdDnsOption = "11";
    public static String nativeIdInternetSpeed = "11";
    public static String nativeBtnColor = "#4286F4";
    public static String nativeTextColor = "#000000";
    public static String nativeBgColor = "#FFFFFF";
    public static String apexListCn = "";
    public static String apexFirstUs = "0";
    public static String apexIsRepeat = "0";
    public static String isRandomNoFlagOn = "1";
    public static String randomNoModuleBy = "2";
    public static String fullscreenSplash = "11";
    public static String apexCnlBackAction = "";
    public static String apexCnlOneMinAction = "";
    public static String apexCnlExtraBannerShow = "";
    public static String apexFullNotific = "0";
    public static String apexFullOnExitNotifi = "0";
    public static String apexNotifiExitIn = "0";
    public static boolean matchFound = false;
    public static String apexFullWebNotif = "11";
    public static boolean showExtraBanner = false;
    public static long appOpenSplashTime = 30;
    public static String apexNatWebNotif = "11";
    public static String adsLoadingFlg = "1";
    public static String appOpenSplash = "11";
    public static String adsLoadingFlgActivity = "1";
    public static String appOpen = "11";
    public static String pubId = "11";
    public static String bannerRouterPasList = "11";
    public static String bannerInternetSpeed = "11";
    public static String bannerRouterList = "11";
    public static String bannerRouterLogInInfo = "11";
    public static String bannerDnsAdvance = "11";
    public static String bannerDnsSetting = "11";
    public static String bannerNetSpeedTest = "11";
    public static String bannerAdvanced = "11";
    public static String bannerMainTop = "11";
    public static String bannerRouterListTopExt = "11";
    public static String bannerSpeedTopExt = "11";
    public static String bannerRouterInfoTopExt = "11";
    public static String bannerRouterListExt = "11";
    SplashBinding binding;
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    boolean navigated;
    private ConsentSDK consentManager;
    private long countdownRemaining;

    // True when a VPN network is connected or connecting
    private Boolean isVpnConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpnInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpnInfo != null && vpnInfo.isConnectedOrConnecting();
    }

    private void startCountdown(long seconds) {
        new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                countdownRemaining = (millisUntilFinished / 1000) + 1;

                if (countdownRemaining < seconds) {
                    if (!hasActiveNetwork()) {
                        navigated = true;
                        MyApplication.skipAppOpenAd = false;
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                        cancel();
                        return;
                    }
                }

                if (countdownRemaining < seconds) {
                    if (((MyApplication) getApplication()).appOpenManager.isAdAvailable()) {
                        Application application = getApplication();
                        if (!(application instanceof MyApplication)) {
                            navigated = true;
                            MyApplication.skipAppOpenAd = false;
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                            cancel();
                            return;
                        }
                        ((MyApplication) application).showAdIfAvailable(SplashActivity.this, new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                MyApplication.skipAppOpenAd = false;
                                navigated = true;
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            }
                        });
                        cancel();
                    }
                }
            }

            @Override
            public void onFinish() {
                countdownRemaining = 0;
                Application application = getApplication();
                if (!(application instanceof MyApplication)) {
                    MyApplication.skipAppOpenAd = false;
                    navigated = true;

                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                    return;
                }

                ((MyApplication) application).showAdIfAvailable(
                        SplashActivity.this,
                        () -> {
                            MyApplication.skipAppOpenAd = false;
                            navigated = true;

                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        });
            }
        }.start();
    }

    private void loadRemoteConfig() {
        prefs = getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
        editor = prefs.edit();

        adsLoadingFlg = prefs.getString("ads_loading_flg", "11");
        adsLoadingFlgActivity = prefs.getString("ads_loading_flg_activity", "11");
        bannerRouterPasList = prefs.getString("banner_roterpaslist", "11");
        bannerInternetSpeed = prefs.getString("banner_internetspeed", "11");
        bannerRouterList = prefs.getString("banner_routerlist", "11");
        bannerRouterLogInInfo = prefs.getString("banner_routerLogIninfo", "11");
        bannerDnsAdvance = prefs.getString("banner_dnsAdvance", "11");
        bannerDnsSetting = prefs.getString("banner_dnsSetting", "11");
        bannerNetSpeedTest = prefs.getString("banner_netsppedtest", "11");
        bannerAdvanced = prefs.getString("banner_advanced", "11");
        bannerMainTop = prefs.getString("banner_maintop", "11");
        bannerRouterListTopExt = prefs.getString("banner_routerlisttop_ext", "11");
        bannerSpeedTopExt = prefs.getString("banner_speedtop_ext", "11");
        bannerRouterInfoTopExt = prefs.getString("banner_routerInfotop_ext", "11");
        bannerRouterListExt = prefs.getString("banner_routerList_ext", "11");
        bannerRouterDetailsTopExt = prefs.getString("banner_routerDetailstop_ext", "11");
        bannerDnsAdvanceTopExt = prefs.getString("banner_dnsAdvancetop_ext", "11");
        bannerDnsSpeedTopExt = prefs.getString("banner_dnsSpeedtop_ext", "11");
        bannerDnsMainTopExt = prefs.getString("banner_dnsMaintop_ext", "11");
        bannerDnsSettingTopExt = prefs.getString("banner_dnsSettingtop_ext", "11");
        bannerDnsChangerTopExt = prefs.getString("banner_dnsChangertop_ext", "11");
        preloadInterstitial = prefs.getString("preload_intertial", "11");
        homeInterstitial = prefs.getString("home_intertial", "11");
        wifiOptionMenuBackInterstitial = prefs.getString("wifioptionmenuback_intertial", "11");
        routerListBackInterstitial = prefs.getString("roterlistback_intertial", "11");
        dnsChangeStartInterstitial = prefs.getString("dnschangesstart_intertial", "11");
        advanceBackInterstitial = prefs.getString("advanceback_intertial", "11");
        speedTestBackInterstitial = prefs.getString("speedtestback_intertial", "11");
        netSpeedTestBackInterstitial = prefs.getString("netspeedtestback_intertial", "11");
        fullscreenSplash = prefs.getString("fullscreen_Splash", "11");
        nativeIdStart = prefs.getString("nativeid_start", "11");
        nativeIdExit = prefs.getString("nativeid_exit", "11");
        nativeIdMain = prefs.getString("nativeid_main", "11");
        nativeIdWifiOptionMenu = prefs.getString("nativeid_wifioptionmenu", "11");
        nativeIdDnsOption = prefs.getString("nativeid_dnsoption", "11");
        nativeIdInternetSpeed = prefs.getString("nativeid_internetspeed", "11");
        nativeBgColor = prefs.getString("nativeBgColor", "#F0F6FB");
        nativeBtnColor = prefs.getString("nativeBtnColor", "#763EFF");
        nativeTextColor = prefs.getString("nativeTextColor", "#000000");
        apexNotifiExitIn = prefs.getString("apexnotifi_exitin", "0");
        apexFullOnExitNotifi = prefs.getString("apexfull_onexitnotifi", "0");
        apexFullNotific = prefs.getString("apexfull_notific", "0");
        apexFullWebNotif = prefs.getString("apexfull_webnotif", "11");
        apexNatWebNotif = prefs.getString("apexnat_webnotif", "11");
        appOpenSplash = prefs.getString("appopenSplash", "11");
        appOpen = prefs.getString("appopen", "11");
        pubId = prefs.getString("pubid", "11");

        if (hasActiveNetwork()) {
            try {
                OkHttpClient client = new OkHttpClient();
                String urlLink = getResources().getString(R.string.urllink);
                Request.Builder builder = new Request.Builder();
                builder.url(urlLink);
                client.newCall(builder.build()).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            response.close();
                            runOnUiThread(() -> processUserMatch());
                            return;
                        }

                        Headers headers = response.headers();
                        for (int i = 0; i < headers.size(); i++) {
                            System.out.println(headers.name(i) + ": " + headers.value(i));
                        }
                        String body = response.body().string();
                        // Entries are separated by '#', each entry is "key$value"
                        String[] entries = body.trim().split("#");
                        String key;
                        for (int i = 0; i < entries.length; i++) {
                            key = entries[i].split("\\$")[0].trim();

                            switch (key) {
                                case "ads_loading_flg": {
                                    adsLoadingFlg = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "ads_loading_flg_activity": {
                                    adsLoadingFlgActivity = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_roterpaslist": {
                                    bannerRouterPasList = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_routerInfotop_ext": {
                                    bannerRouterInfoTopExt = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_internetspeed": {
                                    bannerInternetSpeed = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_routerlist": {
                                    bannerRouterList = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_routerLogIninfo": {
                                    bannerRouterLogInInfo = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_dnsAdvance": {
                                    bannerDnsAdvance = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_dnsSetting": {
                                    bannerDnsSetting = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_netsppedtest": {
                                    bannerNetSpeedTest = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_advanced": {
                                    bannerAdvanced = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_maintop": {
                                    bannerMainTop = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_routerlisttop_ext": {
                                    bannerRouterListTopExt = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_speedtop_ext": {
                                    bannerSpeedTopExt = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_routerDetailstop_ext": {
                                    bannerRouterDetailsTopExt = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_routerList_ext": {
                                    bannerRouterListExt = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_dnsAdvancetop_ext": {
                                    bannerDnsAdvanceTopExt = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_dnsMaintop_ext": {
                                    bannerDnsMainTopExt = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_dnsSpeedtop_ext": {
                                    bannerDnsSpeedTopExt = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_dnsSettingtop_ext": {
                                    bannerDnsSettingTopExt = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "banner_dnsChangertop_ext": {
                                    bannerDnsChangerTopExt = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "preload_intertial": {
                                    preloadInterstitial = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "home_intertial": {
                                    homeInterstitial = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "wifioptionmenuback_intertial": {
                                    wifiOptionMenuBackInterstitial = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "roterlistback_intertial": {
                                    routerListBackInterstitial = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "dnschangesstart_intertial": {
                                    dnsChangeStartInterstitial = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "advanceback_intertial": {
                                    advanceBackInterstitial = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "speedtestback_intertial": {
                                    speedTestBackInterstitial = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "netspeedtestback_intertial": {
                                    netSpeedTestBackInterstitial = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "fullscreen_Splash": {
                                    fullscreenSplash = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "nativeid_start": {
                                    nativeIdStart = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "nativeid_exit": {
                                    nativeIdExit = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "nativeid_main": {
                                    nativeIdMain = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "nativeid_wifioptionmenu": {
                                    nativeIdWifiOptionMenu = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "nativeid_dnsoption": {
                                    nativeIdDnsOption = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "nativeid_internetspeed": {
                                    nativeIdInternetSpeed = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "nativeBgColor": {
                                    nativeBgColor = "#" + entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "nativeBtnColor": {
                                    nativeBtnColor = "#" + entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "nativeTextColor": {
                                    nativeTextColor = "#" + entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "apexListCn": {
                                    try {
                                        apexListCn = entries[i].split("\\$")[1].trim();
                                    } catch (Exception e) {

                                    }
                                    break;
                                }

                                case "apexcnlstExtrabannerShow": {
                                    try {
                                        apexCnlExtraBannerShow = entries[i].split("\\$")[1].trim();
                                    } catch (Exception e) {

                                    }
                                    break;
                                }
                                case "apexcnlstbackaction": {
                                    try {
                                        apexCnlBackAction = entries[i].split("\\$")[1].trim();
                                    } catch (Exception e) {

                                    }
                                    break;
                                }
                                case "apexcnlstoneminaction": {
                                    try {
                                        apexCnlOneMinAction = entries[i].split("\\$")[1].trim();
                                    } catch (Exception e) {

                                    }
                                    break;
                                }

                                case "apexFirstUs": {
                                    apexFirstUs = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "apexisRepeat": {
                                    apexIsRepeat = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "apexnotifi_exitin": {
                                    apexNotifiExitIn = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "apexfull_onexitnotifi": {
                                    apexFullOnExitNotifi = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "apexfull_notific": {
                                    apexFullNotific = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "apexfull_webnotif": {
                                    apexFullWebNotif = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "apexnat_webnotif": {
                                    apexNatWebNotif = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "appopenSplashtime": {
                                    try {
                                        appOpenSplashTime = Integer.parseInt(entries[i].split("\\$")[1].trim());
                                    } catch (Exception e) {
                                        appOpenSplashTime = 15;
                                    }
                                    break;
                                }
                                case "appopenSplash": {
                                    appOpenSplash = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "appopen": {
                                    appOpen = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "pubid": {
                                    pubId = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "israndomno_flagon": {
                                    isRandomNoFlagOn = entries[i].split("\\$")[1].trim();
                                    break;
                                }

                                case "randomnomoduleby": {
                                    randomNoModuleBy = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "apexlimmi": {
                                    try {
                                        NetworkMonitor.dataLimitMb = Double.parseDouble(entries[i].split("\\$")[1].trim());
                                    } catch (Exception e) {

                                    }
                                    break;
                                }
                                case "startAdFlagOnline": {
                                    MainActivity.adResetFlag = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "dnsFlagOnline": {
                                    DNSChangerMainActivity.adResetFlag = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "advanceFlagOnline": {
                                    AdvancedActivity.adResetFlag = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "speedtestFlagOnline": {
                                    DNSSpeedTestActivity.adResetFlag = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "ads_CountGap": {
                                    ScreenUtils.maxAdsPerWindow = Long.parseLong(entries[i].split("\\$")[1].trim());
                                    break;
                                }
                                case "oneMinAds_TimeGap": {
                                    ScreenUtils.adWindowMs = Long.parseLong(entries[i].split("\\$")[1].trim());
                                    break;
                                }
                                case "routerackFlagOnline": {
                                    LoginDetailsActivity.adResetFlag = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "wifioptionbackFlagOnline": {
                                    InfoActivity.adResetFlag = entries[i].split("\\$")[1].trim();
                                    break;
                                }
                                case "denyCountServer": {
                                    org.fenvevel.android.client.MainActivity.maxRetries = Integer.parseInt(entries[i].split("\\$")[1].trim());
                                    break;
                                }
                                case "DelyURLLoad": {
                                    try {
                                        org.fenvevel.android.client.MainActivity.reconnectDelay = Long.parseLong(entries[i].split("\\$")[1].trim());
                                    } catch (Exception e) {

                                    }

                                    break;
                                }
                                case "DelyWebLoad": {
                                    try {
                                        org.fenvevel.android.client.MainActivity.tunnelStartDelay = Long.parseLong(entries[i].split("\\$")[1].trim());
                                    } catch (Exception e) {

                                    }
                                    break;
                                }
                            }
                        }


                        editor.putString("ads_loading_flg", adsLoadingFlg);
                        editor.putString("ads_loading_flg_activity", adsLoadingFlgActivity);
                        editor.putString("banner_roterpaslist", bannerRouterPasList);
                        editor.putString("banner_internetspeed", bannerInternetSpeed);
                        editor.putString("banner_routerlist", bannerRouterList);
                        editor.putString("banner_routerLogIninfo", bannerRouterLogInInfo);
                        editor.putString("banner_dnsAdvance", bannerDnsAdvance);
                        editor.putString("banner_dnsSetting", bannerDnsSetting);
                        editor.putString("banner_netsppedtest", bannerNetSpeedTest);
                        editor.putString("banner_advanced", bannerAdvanced);
                        editor.putString("banner_maintop", bannerMainTop);
                        editor.putString("banner_routerlisttop_ext", bannerRouterListTopExt);
                        editor.putString("banner_speedtop_ext", bannerSpeedTopExt);
                        editor.putString("banner_routerInfotop_ext", bannerRouterInfoTopExt);
                        editor.putString("banner_routerList_ext", bannerRouterListExt);
                        editor.putString("banner_routerDetailstop_ext", bannerRouterDetailsTopExt);
                        editor.putString("banner_dnsAdvancetop_ext", bannerDnsAdvanceTopExt);
                        editor.putString("banner_dnsSpeedtop_ext", bannerDnsSpeedTopExt);
                        editor.putString("banner_dnsMaintop_ext", bannerDnsMainTopExt);
                        editor.putString("banner_dnsSettingtop_ext", bannerDnsSettingTopExt);
                        editor.putString("banner_dnsChangertop_ext", bannerDnsChangerTopExt);
                        editor.putString("home_intertial", homeInterstitial);
                        editor.putString("wifioptionmenuback_intertial", wifiOptionMenuBackInterstitial);
                        editor.putString("roterlistback_intertial", routerListBackInterstitial);
                        editor.putString("dnschangesstart_intertial", dnsChangeStartInterstitial);
                        editor.putString("advanceback_intertial", advanceBackInterstitial);
                        editor.putString("speedtestback_intertial", speedTestBackInterstitial);
                        editor.putString("netspeedtestback_intertial", netSpeedTestBackInterstitial);
                        editor.putString("fullscreen_Splash", fullscreenSplash);
                        editor.putString("preload_intertial", preloadInterstitial);
                        editor.putString("nativeid_start", nativeIdStart);
                        editor.putString("nativeid_exit", nativeIdExit);
                        editor.putString("nativeid_main", nativeIdMain);
                        editor.putString("nativeid_wifioptionmenu", nativeIdWifiOptionMenu);
                        editor.putString("nativeid_dnsoption", nativeIdDnsOption);
                        editor.putString("nativeid_internetspeed", nativeIdInternetSpeed);
                        editor.putString("nativeBtnColor", nativeBtnColor);
                        editor.putString("nativeTextColor", nativeTextColor);
                        editor.putString("nativeBgColor", nativeBgColor);
                        editor.putString("apexfull_notific", apexFullNotific);
                        editor.putString("apexfull_onexitnotifi", apexFullOnExitNotifi);
                        editor.putString("apexnotifi_exitin", apexNotifiExitIn);
                        editor.putString("apexfull_webnotif", apexFullWebNotif);
                        editor.putString("apexnat_webnotif", apexNatWebNotif);
                        editor.putString("apexisRepeat", apexIsRepeat);
                        editor.putString("appopenSplash", appOpenSplash);
                        editor.putString("appopen", appOpen);
                        editor.putString("pubid", pubId);
                        editor.commit();
                        runOnUiThread(() -> processUserMatch());
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> processUserMatch());
                    }
                });
            } catch (Exception e) {
                processUserMatch();
            }
        } else {
            processUserMatch();
        }
    }

    private void initConsent(Context context) {
        ConsentSDK.Builder consentBuilder = new ConsentSDK.Builder(this);
        consentBuilder.addCustomLogTag("CUSTOM_TAG");
        consentBuilder.addPublisherId(pubId);
        consentManager = consentBuilder.build();

    }

    private boolean hasActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void showInterstitialAd() {
        try {
            if (!fullscreenSplash.equalsIgnoreCase("11")) {
                InterstitialAd.load(
                        this,
                        fullscreenSplash,
                        ConsentSDK.getAdRequest(SplashActivity.this),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                ad.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                MyApplication.skipAppOpenAd = false;
                                                TimeConstants.idleTime++;
                                                MainActivity.adClickCount = 1;
                                                openMainActivity();
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                MyApplication.skipAppOpenAd = false;
                                                openMainActivity();
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {

                                            }
                                        });
                                MyApplication.skipAppOpenAd = true;

                                if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < TimeConstants.minuteMillis) {
                                    if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                        ad.show(SplashActivity.this);
                                    } else {
                                        MyApplication.skipAppOpenAd = false;
                                        openMainActivity();
                                    }

                                } else {
                                    ScreenUtils.adShowCount = 0;
                                    ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                                    ad.show(SplashActivity.this);
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                openMainActivity();
                            }
                        });
            } else {
                openMainActivity();
            }
        } catch (Exception e) {
            openMainActivity();
        }
    }

    public void startFlow() {
        countdownRemaining = 0;

        if (!((MyApplication) getApplication()).appOpenManager.isAdAvailable()) {
            ((MyApplication) getApplication()).appOpenManager.fetchAd(this);
        }
        try {
            int randomNo = new Random().nextInt(100);
            if (isRandomNoFlagOn.equalsIgnoreCase("1")) {
                if (randomNo % Integer.parseInt(randomNoModuleBy) == 0) {

                    startCountdown(appOpenSplashTime);
                } else {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInterstitialAd();
                        }
                    }, 3000);
                }
            } else {
                if (!appOpenSplash.equalsIgnoreCase("11")) {

                    startCountdown(appOpenSplashTime);
                } else {
                    if (!fullscreenSplash.equalsIgnoreCase("11")) {
                        showInterstitialAd();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openMainActivity();
                            }
                        }, 3000);

                    }
                }
            }
        } catch (Exception e) {
            openMainActivity();
        }
    }


    boolean isConsentDone() {
        return getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                editor.putBoolean("isFirstUser", true);
                editor.commit();
            }
            proceedAfterConsent();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        Glide.with(SplashActivity.this)
                .asGif()
                .load(R.drawable.splash)
                .into(binding.splashImg);
        FirebaseApp.initializeApp(this);

        FirebaseMessaging.getInstance().subscribeToTopic("fire_allrouter_apex")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });

        loadRemoteConfig();


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            String isFromVpnFinish = getSharedPreferences("bdcPref", Context.MODE_PRIVATE).getString("isFromVpnFinish", "0");
            if (isFromVpnFinish.equalsIgnoreCase("1")) {
                getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("isFromVpnFinish", "0").commit();
                editor.putBoolean("isFirstUser", true);
                editor.commit();
                proceedAfterConsent();
            }
        } catch (Exception e) {

        }
    }

    void processUserMatch() {
        String simCountry = ScreenUtils.getSimCountry(SplashActivity.this);
        List<String> extraBannerCountries = ScreenUtils.splitIntoChunks(apexCnlExtraBannerShow, 2);

        try {
            if (extraBannerCountries.contains(simCountry)) {
                showExtraBanner = true;
            } else {
                showExtraBanner = false;
            }
        } catch (Exception e) {

        }

        List<String> backActionCountries = ScreenUtils.splitIntoChunks(apexCnlBackAction, 2);
        if (simCountry != null) {
            try {
                if (backActionCountries.contains(simCountry)) {
                    MainActivity.adResetFlag = "0";
                    LoginDetailsActivity.adResetFlag = "0";
                    DNSChangerMainActivity.adResetFlag = "0";
                    AdvancedActivity.adResetFlag = "0";
                    DNSSpeedTestActivity.adResetFlag = "0";
                }
            } catch (Exception e) {

            }
        }

        List<String> oneMinActionCountries = ScreenUtils.splitIntoChunks(apexCnlOneMinAction, 2);
        if (simCountry != null) {
            try {
                if (oneMinActionCountries.contains(simCountry)) {
                    TimeConstants.retryCount = 5000;
                }
            } catch (Exception e) {

            }
        }

        List<String> listedCountries = ScreenUtils.splitIntoChunks(apexListCn, 2);
        if (apexFirstUs.equalsIgnoreCase("1")) {
            if (!prefs.getBoolean("isFirstUser", false)) {
                if (simCountry != null) {
                    try {
                        matchFound = listedCountries.contains(simCountry);
                    } catch (Exception e) {

                    }
                    if (matchFound) {
                        try {
                            editor.putBoolean("hasMatch", matchFound).commit();
                        } catch (Exception e) {

                        }
                        if (isVpnConnected()) {
                            if (NetworkMonitor.pollHandler != null) {
                                NetworkMonitor.pollHandler.removeCallbacksAndMessages(null);
                                NetworkMonitor.pollHandler = null;
                                NetworkMonitor.start(context);
                            }
                        }
                        if (AppUtils.isVpnActive(context)) {
                            proceedAfterConsent();
                        } else {
                            startActivityForResult(
                                    new Intent(this, org.fenvevel.android.client.MainActivity.class).putExtra("from", "SplashActivity"),
                                    100);
                        }
                    } else {
                        try {
                            editor.putBoolean("hasMatch", matchFound).commit();
                        } catch (Exception e) {

                        }
                        proceedAfterConsent();
                    }
                } else {
                    try {
                        editor.putBoolean("hasMatch", matchFound).commit();
                    } catch (Exception e) {

                    }
                    proceedAfterConsent();
                }
            } else {
                proceedAfterConsent();
            }
        } else {
            if (simCountry != null) {
                try {
                    matchFound = listedCountries.contains(simCountry);
                } catch (Exception e) {

                }
                if (matchFound) {
                    try {
                        editor.putBoolean("hasMatch", matchFound).commit();
                    } catch (Exception e) {

                    }
                    if (isVpnConnected()) {
                        if (NetworkMonitor.pollHandler != null) {
                            NetworkMonitor.pollHandler.removeCallbacksAndMessages(null);
                            NetworkMonitor.pollHandler = null;
                            NetworkMonitor.start(context);
                        }
                    }
                    if (AppUtils.isVpnActive(context)) {
                        proceedAfterConsent();
                    } else {
                        startActivityForResult(
                                new Intent(this, org.fenvevel.android.client.MainActivity.class).putExtra("from", "SplashActivity"),
                                100);
                    }
                } else {
                    try {
                        editor.putBoolean("hasMatch", matchFound).commit();
                    } catch (Exception e) {

                    }
                    proceedAfterConsent();
                }
            } else {
                try {
                    editor.putBoolean("hasMatch", matchFound).commit();
                } catch (Exception e) {

                }
                proceedAfterConsent();
            }
        }
    }

    public void openMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    void proceedAfterConsent() {
        initConsent(getApplicationContext());

        if (!isConsentDone() && hasActiveNetwork() && ConsentSDK.isUserLocationWithinEea(getApplicationContext())) {
            consentManager.checkConsent(
                    new ConsentSDK.ConsentCallback() {
                        @Override
                        public void onResult(boolean isRequired) {
                            markConsentDone();
                            ConsentSDK.Builder.dialog.dismiss();
                            startFlow();
                        }
                    });
        } else {
            startFlow();
        }

    }

    void markConsentDone() {
        SharedPreferences.Editor e = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        e.putBoolean("isDone", true);
        e.apply();
    }


}
