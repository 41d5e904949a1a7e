/*
 * Robolectric tests for the route through the Cordova VPN screen
 * (org.fenvevel.android.client.MainActivity), plus the static helpers that VpnMonitorsTest
 * imports. The helpers fake the device and read the results: setVpn writes the system's VPN
 * network entry and storeKey fills the Firestore key collection. lastUrl reads the URL last loaded
 * in the screen's WebView, and backFlag reads the isFromVpnFinish preference, which becomes 1 when
 * the screen hands control back to the splash. Tests launch the screen as the splash does, with
 * from=SplashActivity, then advance the clock until the page gets a key or a toggle, or the screen
 * hands back.
 */
package org.fenvevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lorvovo.coupleanimewastickers.TestSupport;
import com.lorvovo.coupleanimewastickers.activity.SplashActivity;

import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

import org.fenvevel.android.client.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVpnService;

/** A listed SIM country takes the splash through the Cordova VPN screen and back to Home. */
@RunWith(RobolectricTestRunner.class)
public class VpnRouteTest {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The system's VPN network entry, as a device reports it. */
    static void setVpn(boolean up) {
        // newInstance's last two arguments are isAvailable and isConnected. The detailed state is
        // chosen to match up, so both ways of reading the entry agree.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, up));
    }

    static String lastUrl() {
        // Reads the WebView through the static MainActivity.webView, so a VPN screen must have
        // been launched first.
        return shadowOf((WebView) MainActivity.webView.getView()).getLastLoadedUrl();
    }

    static String backFlag() {
        // "0" is the default when the flag was never written; the screen writes "1" when it hands
        // back.
        return app().getSharedPreferences("bdcPref", 0).getString("isFromVpnFinish", "0");
    }

    /** The key store holds one document, or none when key is null. */
    static void storeKey(String key) {
        // Clearing first keeps keys from earlier tests out, so the screen can fetch only the key
        // given here.
        FirebaseFirestore.getInstance().clearPersistence();
        if (key != null) {
            FirebaseFirestore.getInstance().collection("vpn_accessKey").add(Collections.singletonMap("key", key));
        }
    }

    static MainActivity launchVpnScreen(String key) {
        // Stores the key before launching, because the screen fetches it on start. The extra
        // from=SplashActivity makes the launch look like one from the splash.
        storeKey(key);
        return TestSupport.launch(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("from", "SplashActivity"));
    }

    @Before
    public void resetStatics() {
        // Same reset of static monitor state as in VpnMonitorsTest, so handlers from earlier tests
        // cannot act on this screen.
        DisconnectMonitor.handler = null;
        NetworkMonitor.pollHandler = null;
        NetworkMonitor.disabled = false;
    }

    @After
    public void tearDown() {
        // apexListCn is a static that the served config fills in. Emptying it keeps this test's
        // country list from routing later tests through the VPN screen.
        SplashActivity.apexListCn = "";
        NetworkMonitor.pollHandler = null;
    }

    @Test
    public void listedSimCountryGoesThroughVpnScreenToHome() throws Exception {
        // Three keys joined by #; the page must receive exactly one of them, which the [abc]
        // pattern below checks.
        storeKey("a#b#c");
        // SIM country us has to be in the served apexListCn value for the splash to route through
        // the VPN screen.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        setVpn(false);
        // A non-null prepare result makes the screen ask for VPN consent with this intent, and the
        // test answers that request further down.
        ShadowVpnService.setPrepareResult(new Intent("vpn-consent"));
        MockWebServer server = TestSupport.serveConfig("apexListCn$inus#apexFirstUs$0");
        try {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent[] next = new Intent[1];
            // runUntil repeats the check for up to 30 s. next is a one-element array so the lambda
            // can hand back the intent it found.
            TestSupport.runUntil(() -> (next[0] = TestSupport.nextStarted()) != null, 30_000);
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
            // Pausing and stopping the splash matches it going to the background, which makes
            // restart().resume() valid later.
            splash.pause().stop();
            MainActivity vpn = TestSupport.launch(MainActivity.class, next[0]);
            TestSupport.runUntil(() -> { TestSupport.advance(500); return lastUrl().startsWith("javascript:customMethod"); }, 20_000);
            // The page receives customMethod with one quoted key.
            assertTrue(lastUrl(), lastUrl().matches("javascript:customMethod\\('[abc]'\\)"));
            TestSupport.advance(1600);
            // The consent request is expected within 1600 ms after the key reaches the page.
            ShadowActivity.IntentForResult consent = shadowOf(vpn).getNextStartedActivityForResult();
            assertEquals("vpn-consent", consent.intent.getAction());
            // RESULT_OK makes the screen load the toggle URL at once, but the back flag stays 0
            // until the VPN entry actually changes.
            shadowOf(vpn).receiveResult(consent.intent, Activity.RESULT_OK, null);
            assertEquals("javascript:customConnectionToggle()", lastUrl());
            assertEquals("0", backFlag());
            setVpn(true);
            TestSupport.advance(1000);
            // The flag turns to 1 within 1000 ms of the VPN coming up.
            assertEquals("1", backFlag());
            // The screen brings the splash back with startActivityIfNeeded, which Robolectric does not
            // record: drop the consent intent and resume the splash as the system would.
            TestSupport.nextStarted();
            splash.restart().resume();
            // The resumed splash reads the flag and continues to the app's own home MainActivity,
            // a different class from the VPN screen.
            TestSupport.runUntil(() -> { TestSupport.advance(500); return (next[0] = TestSupport.nextStarted()) != null; }, 30_000);
            assertEquals(com.lorvovo.coupleanimewastickers.activity.MainActivity.class.getName(),
                    next[0].getComponent().getClassName());
        } finally {
            // The config server is shut down even when an assertion fails.
            server.shutdown();
        }
    }

    @Test
    public void noVpnChangeGoesBackAfterFifteenSeconds() {
        // With no consent needed, the toggle is sent, but the VPN entry never changes, so only the
        // timeout can hand back.
        setVpn(false);
        ShadowVpnService.setPrepareResult(null);
        launchVpnScreen("k1");
        TestSupport.runUntil(() -> { TestSupport.advance(500); return lastUrl().equals("javascript:customConnectionToggle()"); }, 20_000);
        long toggled = System.currentTimeMillis();
        // The timeout runs on the wall clock (System.currentTimeMillis).
        assertTrue(TestSupport.runUntil(() -> { TestSupport.advance(500); return backFlag().equals("1"); }, 20_000));
        long waited = System.currentTimeMillis() - toggled;
        // The limit is 14 500 rather than 15 000 because toggled is read only after the 500 ms
        // step in which the toggle happened, so it can be up to 500 ms late.
        assertTrue("went back after " + waited + " ms", waited >= 14_500);
    }

    @Test
    public void deviceWithoutVpnNetworkHandsTheKeyToThePage() {
        // A missing TYPE_VPN entry must not stop key k1 from reaching the page.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        launchVpnScreen("k1");
        assertTrue(TestSupport.runUntil(() -> { TestSupport.advance(500); return lastUrl().equals("javascript:customMethod('k1')"); }, 20_000));
    }

    @Test
    public void noKeyDocumentOrFailedFetchGoesBackAtOnce() {
        setVpn(false);
        // With no key document, the flag becomes 1 within 100 ms, without waiting for any timeout.
        launchVpnScreen(null);
        TestSupport.advance(100);
        assertEquals("1", backFlag());
        // commit writes synchronously, so the second launch starts from flag 0.
        app().getSharedPreferences("bdcPref", 0).edit().putString("isFromVpnFinish", "0").commit();
        // A failed Firestore get must also hand back at once.
        FirebaseFirestore.getInstance().failNextGet(new Exception("offline"));
        TestSupport.launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("from", "SplashActivity"));
        TestSupport.advance(100);
        assertEquals("1", backFlag());
        // Five seconds on, the page has still been sent no javascript URL, so neither a key nor a
        // toggle went out.
        TestSupport.advance(5_000);
        assertFalse(lastUrl(), lastUrl().startsWith("javascript:"));
    }
}
