/*
 * Exercises Home's five feature buttons and its Back press. The static helpers here are shared by
 * the other test classes: home runs the app from the splash, click honours the click guard and
 * returns the requested intent, and wifi fakes a connected Wi-Fi with DHCP data. Interstitial and
 * cap state lives in static fields of InterstitialManager, ScreenUtils, SplashActivity and the
 * client MainActivity, so it is set before each test and restored after it.
 */
package com.lorvovo.coupleanimewastickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lorvovo.coupleanimewastickers.activity.AdminLoginActivity;
import com.lorvovo.coupleanimewastickers.activity.DNSChangerActivity;
import com.lorvovo.coupleanimewastickers.activity.DeafultRouterLoginActivity;
import com.lorvovo.coupleanimewastickers.activity.ExitActivity;
import com.lorvovo.coupleanimewastickers.activity.MainActivity;
import com.lorvovo.coupleanimewastickers.activity.MyApplication;
import com.lorvovo.coupleanimewastickers.activity.RouterPasswordActivity;
import com.lorvovo.coupleanimewastickers.activity.SplashActivity;
import com.lorvovo.coupleanimewastickers.activity.StartActivity;
import com.lorvovo.coupleanimewastickers.util.InterstitialManager;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.apache.cordova.CordovaWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Home's five buttons go through the interstitial flow and its cap; Back opens the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Index i of BUTTONS must match index i of SCREENS, because every test compares them by
     * position.
     */
    static final int[] BUTTONS = {R.id.net_speed, R.id.router_login, R.id.login, R.id.router_password, R.id.dnsChanger};
    static final Class<?>[] SCREENS = {StartActivity.class, DeafultRouterLoginActivity.class,
            AdminLoginActivity.class, RouterPasswordActivity.class, DNSChangerActivity.class};

    /** Starts the app from its launcher screen and opens the Home it hands over to. */
    static MainActivity home() {
        // Waits up to 60 seconds of real time for the splash to request its next screen, then
        // launches that intent as Home.
        return TestSupport.launch(MainActivity.class, TestSupport.startAppUntilNext(60_000));
    }

    /** Clicks a view after the 1000 ms click guard and returns the screen it asked for, or null. */
    static Intent click(Activity activity, int id) {
        // Moving the looper clock first keeps consecutive clicks at least 1000 ms apart, so the
        // guard does not swallow this one.
        TestSupport.advance(1000);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.nextStarted();
    }

    /** Connected Wi-Fi state: the device at 192.168.1.23 on "HomeNet", router 192.168.1.1. */
    static void wifi() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(info).setFrequency(5180);
        shadowOf(info).setLinkSpeed(72);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo holds IPv4 addresses as ints with the first octet in the lowest byte, which is
        // the layout ip builds.
        dhcp.gateway = ip("192.168.1.1");
        dhcp.dns1 = ip("8.8.8.8");
        dhcp.dns2 = ip("1.1.1.1");
        shadowOf(wifi).setDhcpInfo(dhcp);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static int ip(String address) throws Exception {
        // Reads the four address bytes little-endian: for a.b.c.d the int is a + (b << 8) + (c <<
        // 16) + (d << 24). An IPv6 name would give 16 bytes, of which getInt reads only the first
        // four.
        return ByteBuffer.wrap(InetAddress.getByName(address).getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** A filled interstitial (the stand-in never fills): shows and is dismissed at once. */
    static class ShownAd extends InterstitialAd {
        /**
         * Captured so that show can drive it; show needs it set first, or the call on a null
         * callback throws.
         */
        FullScreenContentCallback callback;
        int shows;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // Counts shows so a test can tell a displayed ad from one the cap held back, then
            // reports shown and dismissed at once, so the flow moves on without waiting.
            shows++;
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Before
    public void resetCap() {
        // These are statics, so a count or a cached ad from one test would otherwise carry into
        // the next; the cap here is 4 shows per 60000 ms window.
        InterstitialManager.interstitialAd = null;
        ScreenUtils.adShowCount = 0;
        ScreenUtils.adWindowStart = 0;
        ScreenUtils.maxAdsPerWindow = 4;
        ScreenUtils.adWindowMs = 60000;
    }

    @After
    public void reset() {
        // Undoes what the tests set: the home interstitial value and the client page's context and
        // web view.
        SplashActivity.homeInterstitial = "11";
        org.fenvevel.android.client.MainActivity.appContext = null;
        org.fenvevel.android.client.MainActivity.webView = null;
    }

    @Test
    public void eachButtonWaitsForTheAdThenOpensItsScreen() throws Exception {
        // The served config carries ads_loading_flg and a home_intertial unit, which puts each
        // button on the wait-for-ad path checked below.
        MockWebServer server = TestSupport.serveConfig("home_intertial$ca-app-pub-test/home#ads_loading_flg$1");
        try {
            wifi();
            MainActivity home = home();
            for (int i = 0; i < BUTTONS.length; i++) {
                TestSupport.advance(1000);
                home.findViewById(BUTTONS[i]).performClick();
                // Right after the click the wait dialog is up and no screen has been asked for;
                // only after the looper idles is the dialog gone and the screen requested.
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue("ad wait dialog", dialog.isShowing());
                assertNull(TestSupport.nextStarted());
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(dialog.isShowing());
                Intent next = TestSupport.nextStarted();
                assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
                Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class), next).setup();
                // Resetting makes getLatestDialog return the next button's dialog rather than this
                // one.
                ShadowDialog.reset();
            }
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void cachedAdShowsUntilTheCapThenAgainInANewWindow() {
        MainActivity home = home();
        SplashActivity.homeInterstitial = "ca-app-pub-test/home";
        for (int i = 0; i < BUTTONS.length; i++) {
            // Each round starts one show below the cap in a fresh window: with the cap at 4, the
            // count begins at 3.
            ScreenUtils.adShowCount = ScreenUtils.maxAdsPerWindow - 1;
            ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
            ShownAd ad = new ShownAd();
            InterstitialManager.interstitialAd = ad;
            // First click: the cached ad shows once, which brings the count to 4, and the ad is
            // cleared so it cannot be shown twice.
            assertEquals(SCREENS[i].getName(), click(home, BUTTONS[i]).getComponent().getClassName());
            assertEquals(1, ad.shows);
            assertNull("a shown ad is used once", InterstitialManager.interstitialAd);
            ShownAd capped = new ShownAd();
            InterstitialManager.interstitialAd = capped;
            // Second click, about 2000 ms into the window: the count is at the cap, so the new ad
            // stays unshown, yet the screen still opens.
            assertEquals(SCREENS[i].getName(), click(home, BUTTONS[i]).getComponent().getClassName());
            assertEquals("cap reached", 0, capped.shows);
            assertFalse("app-open ads allowed again", MyApplication.skipAppOpenAd);
            // Moving the clock 60000 ms, plus the click's own 1000 ms, puts the window start more
            // than adWindowMs back, so a new window begins and the count restarts at 1 with this
            // show.
            TestSupport.advance(ScreenUtils.adWindowMs);
            assertEquals(SCREENS[i].getName(), click(home, BUTTONS[i]).getComponent().getClassName());
            assertEquals("new window", 1, capped.shows);
            assertEquals(1, ScreenUtils.adShowCount);
        }
    }

    @Test
    public void backOpensExitAndTogglesTheVpnPageOff() {
        MainActivity home = home();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        List<String> urls = new ArrayList<>();
        org.fenvevel.android.client.MainActivity.appContext = app;
        // A dynamic proxy of CordovaWebView records every loadUrl argument and answers every call
        // with null, so the test sees exactly which pages Back loads.
        org.fenvevel.android.client.MainActivity.webView = (CordovaWebView) Proxy.newProxyInstance(
                CordovaWebView.class.getClassLoader(), new Class<?>[]{CordovaWebView.class}, (p, m, args) -> {
                    if (m.getName().equals("loadUrl")) {
                        urls.add((String) args[0]);
                    }
                    return null;
                });
        // With a VPN network connected and the client page marked active, Back is expected to open
        // the exit screen, load the toggle script once and leave the page inactive.
        org.fenvevel.android.client.MainActivity.isActive = true;
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertEquals(List.of("javascript:customConnectionToggle()"), urls);
        assertFalse(org.fenvevel.android.client.MainActivity.isActive);
    }
}
