/*
 * Follows the Net Speed button into its screen and then into the info screen, checking the public
 * IP, local addresses, live traffic speed and Wi-Fi details against the fake Wi-Fi from
 * HomeTest.wifi. The public IP comes from a local MockWebServer bound to the port of
 * IpFetchTask.SERVICE_URL. It is polled for with runUntil, because the fetch runs off the main
 * thread.
 */
package com.lorvovo.coupleanimewastickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvovo.coupleanimewastickers.activity.InfoActivity;
import com.lorvovo.coupleanimewastickers.activity.StartActivity;
import com.lorvovo.coupleanimewastickers.util.IpFetchTask;

import java.net.InetAddress;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrafficStats;

/** Network info with the public IP and live speed, then the Wi-Fi details. */
@RunWith(RobolectricTestRunner.class)
public class NetworkInfoTest {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void netSpeedShowsAddressesAndSpeedThenInfoShowsWifiDetails() throws Exception {
        MockWebServer ipService = new MockWebServer();
        // One response for each screen that fetches; the first carries a trailing newline, and the
        // screen is still expected to show the bare address.
        ipService.enqueue(new MockResponse().setBody("203.0.113.7\n"));
        ipService.enqueue(new MockResponse().setBody("203.0.113.7"));
        ipService.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(IpFetchTask.SERVICE_URL).port());
        try {
            HomeTest.wifi();
            // Starting both counters at 1000 gives the speed readout a known baseline for the
            // later change.
            ShadowTrafficStats.setTotalRxBytes(1000);
            ShadowTrafficStats.setTotalTxBytes(1000);
            Intent next = HomeTest.click(HomeTest.home(), R.id.net_speed);
            StartActivity start = TestSupport.launch(StartActivity.class, next);
            View root = start.getWindow().getDecorView();
            assertTrue("public IP", TestSupport.runUntil(() -> text(root, R.id.internet_ip).equals("203.0.113.7"), 10_000));
            assertEquals("192.168.1.23", text(root, R.id.device_ip));
            assertEquals("\"HomeNet\"", text(root, R.id.router));
            assertEquals("192.168.1.1", text(root, R.id.router_ip));

            // About a second later 100 KB more came in and nothing went out.
            ShadowTrafficStats.setTotalRxBytes(1000 + 102400);
            TestSupport.advance(1000);
            // Worked example: 102400 received bytes over about one second is 100.0 KB/s, but real
            // time also passes inside runUntil, so only the format is matched, while zero sent
            // bytes must read exactly 0.0 B/s.
            assertTrue("download speed", TestSupport.runUntil(() -> text(root, R.id.down_speed).matches("\\d+\\.\\d KB/s"), 10_000));
            assertEquals("0.0 B/s", text(root, R.id.upload_speed));

            next = HomeTest.click(start, R.id.info);
            assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
            View info = TestSupport.launch(InfoActivity.class, next).getWindow().getDecorView();
            assertTrue("public IP", TestSupport.runUntil(() -> text(info, R.id.public_ip_txt).equals("203.0.113.7"), 10_000));
            // The frequency, link speed and both DNS servers, one per line, come from the WifiInfo
            // and DhcpInfo set in HomeTest.wifi.
            assertEquals("Wifi (5180MHz)", text(info, R.id.textView));
            assertEquals("Connected", text(info, R.id.status_txt));
            assertEquals("Robolectric reports full signal", "Best Signal", text(info, R.id.signal_txt));
            assertEquals("72Mbps", text(info, R.id.linked_txt));
            assertEquals("192.168.1.23", text(info, R.id.ip_txt));
            assertEquals("192.168.1.1", text(info, R.id.router_txt));
            assertEquals("8.8.8.8\n1.1.1.1", text(info, R.id.dns_txt));
        } finally {
            ipService.shutdown();
            // The traffic counters are static in the shadow, so they are restored even when an
            // assertion fails.
            ShadowTrafficStats.restoreDefaults();
        }
    }

    @Test
    public void publicIpServiceDownShowsNotAvailable() throws Exception {
        HomeTest.wifi();
        StartActivity start = TestSupport.launch(StartActivity.class, HomeTest.click(HomeTest.home(), R.id.net_speed));
        View root = start.getWindow().getDecorView();
        // No server is started on the IP service port here, so the fetch fails and the screen
        // falls back to Not available.
        assertTrue(TestSupport.runUntil(() -> text(root, R.id.internet_ip).equals("Not available"), 10_000));
    }
}
