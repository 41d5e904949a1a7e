/*
 * Robolectric tests for NetworkMonitor, DisconnectMonitor and ConnectionActivity. Each result is
 * read as the URL last loaded into the VPN screen's WebView, through lastUrl from VpnRouteTest.
 * Every test starts with reset static monitor state, zeroed traffic counters, a VPN reported up
 * and the VPN screen already launched, so MainActivity.webView exists before anything polls. Tests
 * change the shadowed counters or the network entry, move the clock with TestSupport.advance, and
 * then check the stored preferences, the page URL or whether NetworkMonitor.pollHandler is still
 * set.
 */
package org.fenvevel;

import static org.fenvevel.VpnRouteTest.app;
import static org.fenvevel.VpnRouteTest.lastUrl;
import static org.fenvevel.VpnRouteTest.setVpn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.lorvovo.coupleanimewastickers.TestSupport;
import com.lorvovo.coupleanimewastickers.activity.ExitActivity;
import com.lorvovo.coupleanimewastickers.activity.MainActivity;

import java.util.Date;

import org.fenvevel.android.client.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowVpnService;

/** The data-usage monitor, the watchdog and the connect screen, each driving the VPN page. */
@RunWith(RobolectricTestRunner.class)
public class VpnMonitorsTest {
    /**
     * The URL a monitor loads into the page to force a disconnect; tests compare lastUrl against
     * it.
     */
    static final String DISCONNECT = "javascript:customDisconnect()";

    @Before
    public void setUp() {
        // The monitors keep their state in static fields, which carry over from one test to the
        // next. They are cleared here, before the screen launches, so a handler or flag left by an
        // earlier test cannot poll or hold off the disconnect.
        DisconnectMonitor.handler = null;
        NetworkMonitor.pollHandler = null;
        NetworkMonitor.disabled = false;
        ConnectionActivity.connectionActive = false;
        // All counters start at 0. The byte counts seen when a monitor starts act as its baseline,
        // as the tests below show: usage reads 0.0 right after a start.
        ShadowTrafficStats.setMobileTxBytes(0);
        ShadowTrafficStats.setTotalTxBytes(0);
        received(0);
        setVpn(true);
        // On a running VPN the screen hands back at once and leaves the page for the others.
        VpnRouteTest.launchVpnScreen("k");
    }

    @After
    public void tearDown() {
        NetworkMonitor.pollHandler = null;
        NetworkMonitor.dataLimitMb = 30;
    }

    /**
     * Sets the mobile and the total receive counters to the same mb × 1024 × 1024 bytes, so a test
     * gives the same result whether the monitor counts mobile or total bytes; 2 MB gives 2097152.
     * The int cast saturates, so values above about 2048 MB all become Integer.MAX_VALUE.
     */
    static void received(double mb) {
        ShadowTrafficStats.setMobileRxBytes((int) (mb * 1024 * 1024));
        ShadowTrafficStats.setTotalRxBytes((int) (mb * 1024 * 1024));
    }

    @Test
    public void countsTodaysMegabytesAndDisconnectsAtLimit() {
        // A stored date from another day makes the first poll store today's date and reset usage
        // from 29.0 to 0.0, so the old total never counts toward the limit.
        PreferenceStore.setDate("2000-01-01");
        PreferenceStore.setDataUsage("29.0");
        NetworkMonitor.dataLimitMb = 3;
        NetworkMonitor.start(app());
        TestSupport.advance(500);
        // The date is compared in the same yyyy-MM-dd form the monitor stores.
        assertEquals(DateFormat.format("yyyy-MM-dd", new Date()).toString(), PreferenceStore.getDate());
        assertEquals("0.0", PreferenceStore.getDataUsage());
        received(2);
        TestSupport.advance(500);
        // Usage follows the receive counter in megabytes since the start: 2 MB received reads 2.0,
        // still under the 3 MB limit, so there is no disconnect yet.
        assertEquals("2.0", PreferenceStore.getDataUsage());
        assertNotEquals(DISCONNECT, lastUrl());
        // 3.5 MB passes the 3 MB limit, so this poll loads the disconnect URL and stops polling,
        // which the cleared pollHandler shows.
        received(3.5);
        TestSupport.advance(500);
        assertEquals(DISCONNECT, lastUrl());
        assertNull(NetworkMonitor.pollHandler);
    }

    @Test
    public void restartOnWifiKeepsWifiBaselines() {
        // The test needs Wi-Fi with 50 MB already counted, and today's date stored so that no day
        // change resets anything.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowTrafficStats.setTotalRxBytes(50 * 1024 * 1024);
        PreferenceStore.setDate(DateFormat.format("yyyy-MM-dd", new Date()).toString());
        PreferenceStore.setDataUsage("0.0");
        // Starting twice must leave the baseline at the 50 MB already received, so usage stays 0.0
        // and no disconnect follows.
        NetworkMonitor.start(app());
        NetworkMonitor.start(app());
        TestSupport.advance(500);
        assertEquals("0.0", PreferenceStore.getDataUsage());
        assertNotEquals(DISCONNECT, lastUrl());
    }

    @Test
    public void flagsSetByScreensReachBothMonitors() {
        NetworkMonitor.start(app());
        // The notification web screen holds off the forced disconnect while it is up.
        NetworkMonitor.disabled = true;
        MainActivity home = TestSupport.launch(MainActivity.class, new Intent(app(), MainActivity.class));
        TestSupport.advance(3000);
        assertNotEquals(DISCONNECT, lastUrl());
        // Back on the home screen toggles the VPN connection through the page and opens
        // ExitActivity, whose intent is taken next.
        home.onBackPressed();
        assertEquals("javascript:customConnectionToggle()", lastUrl());
        Intent exit = TestSupport.nextStarted();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // The exit screen loads the disconnect URL within 1000 ms, yet the data monitor's handler
        // must still be set while it is shown. Only destroying the exit screen clears the handler,
        // within the next 500 ms.
        ActivityController<ExitActivity> exitScreen = Robolectric.buildActivity(ExitActivity.class, exit).setup();
        TestSupport.advance(1000);
        assertEquals(DISCONNECT, lastUrl());
        assertNotNull("the data monitor stopped while the exit screen is up", NetworkMonitor.pollHandler);
        exitScreen.pause().stop().destroy();
        TestSupport.advance(500);
        assertNull(NetworkMonitor.pollHandler);
    }

    @Test
    public void connectScreenButtonTogglesAndStatusFollowsVpn() {
        setVpn(false);
        // A null prepare result means no VPN consent is asked, so a click goes straight to the
        // page's toggle.
        ShadowVpnService.setPrepareResult(null);
        ConnectionActivity screen = TestSupport.launch(ConnectionActivity.class, new Intent(app(), ConnectionActivity.class));
        TextView status = screen.findViewById(R.id.loadingMsg);
        TestSupport.advance(500);
        assertEquals("Status ::Disconnected", status.getText().toString());
        // A click loads the toggle URL and shows the progress dialog until the VPN entry changes.
        screen.findViewById(R.id.btnConnection).performClick();
        assertEquals("javascript:customConnectionToggle()", lastUrl());
        assertTrue(ConnectionActivity.progressDialog.isShowing());
        // Within 1000 ms of the VPN entry changing, the status text follows it and the dialog
        // closes; the same holds for both directions.
        setVpn(true);
        TestSupport.advance(1000);
        assertEquals("Status ::Connected", status.getText().toString());
        assertFalse(ConnectionActivity.progressDialog.isShowing());
        screen.findViewById(R.id.btnConnection).performClick();
        assertTrue(ConnectionActivity.progressDialog.isShowing());
        setVpn(false);
        TestSupport.advance(1000);
        assertEquals("Status ::Disconnected", status.getText().toString());
        assertFalse(ConnectionActivity.progressDialog.isShowing());
    }

    @Test
    public void connectScreenWithoutVpnNetworkPollsUntilDestroyed() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no TYPE_VPN entry at all, the status still reads Disconnected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        ActivityController<ConnectionActivity> controller =
                Robolectric.buildActivity(ConnectionActivity.class, new Intent(app(), ConnectionActivity.class)).setup();
        TextView status = controller.get().findViewById(R.id.loadingMsg);
        TestSupport.advance(1000);
        assertEquals("Status ::Disconnected", status.getText().toString());
        // After destroy the screen must stop polling: a VPN coming up afterwards leaves the old
        // text unchanged.
        controller.pause().stop().destroy();
        setVpn(true);
        TestSupport.advance(1000);
        assertEquals("Status ::Disconnected", status.getText().toString());
    }
}
