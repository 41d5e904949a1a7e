/*
 * Seeds custom servers into DnsStorage, opens the speed test from the hub, and waits for the
 * reload button that shows once every server has been pinged. The list it leaves holds only
 * servers that answered, ordered by latency. A server whose second address fails is dropped, while
 * an empty second address is fine. Use It opens the DNS change screen preset with that server.
 * Once DnsChangeTest.connect brings that server up, the paused speed test marks its row Active
 * when it resumes.
 */
package com.lorvovo.coupleanimewastickers;

import static com.lorvovo.coupleanimewastickers.DnsChangeTest.click;
import static com.lorvovo.coupleanimewastickers.DnsChangeTest.next;
import static com.lorvovo.coupleanimewastickers.DnsChangeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.Service.DNSVpnService;
import com.lorvovo.coupleanimewastickers.activity.DNSChangerActivity;
import com.lorvovo.coupleanimewastickers.activity.DNSChangerMainActivity;
import com.lorvovo.coupleanimewastickers.activity.DNSSpeedTestActivity;
import com.lorvovo.coupleanimewastickers.adapter.SpeedListAdapter;
import com.lorvovo.coupleanimewastickers.model.DnsServer;
import com.lorvovo.coupleanimewastickers.util.DnsStorage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The speed test pings every server (the shipped public ones are unreachable where the
 * tests run, the custom ones are on loopback), lists the reachable ones by latency, and "Use It"
 * leads to DNS change with that server, which is marked Active once it is in use.
 */
@RunWith(RobolectricTestRunner.class)
public class DnsSpeedTestTest {

    /**
     * Returns a TextView in a laid-out row; the list must have been laid out first, or the view
     * holder is null.
     */
    private static TextView cell(RecyclerView list, int pos, int id) {
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** Taps Start testing and waits until every server has been pinged. */
    private static void runSpeedTest(DNSSpeedTestActivity speed) {
        click(speed.findViewById(R.id.startTesting));
        // Polled in 100 ms steps for up to 60 000 ms; reload becoming visible is the end-of-run
        // signal this relies on.
        assertTrue(TestSupport.runUntil(() -> {
            TestSupport.advance(100);
            return speed.findViewById(R.id.reload).getVisibility() == View.VISIBLE;
        }, 60_000));
    }

    @Test
    public void reachableServersByLatencyAndUseIt() {
        DNSVpnService.isRunning = false;
        DnsChangeTest.vpnNetwork(false);
        // HalfDown's second address is not on loopback and gets no answer, so only LoopA and LoopB
        // are expected among the 2 rows.
        DnsStorage.saveCustomDns(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                new DnsServer("LoopA", "127.0.0.2", "127.0.0.3", "", ""),
                new DnsServer("LoopB", "127.0.0.4", "127.0.0.5", "", ""),
                new DnsServer("HalfDown", "127.0.0.6", "10.9.9.9", "", ""))));
        DNSChangerActivity hub = Robolectric.buildActivity(DNSChangerActivity.class).setup().get();
        click(hub.findViewById(R.id.speedLayout));
        ActivityController<DNSSpeedTestActivity> controller =
                Robolectric.buildActivity(DNSSpeedTestActivity.class, next(DNSSpeedTestActivity.class)).setup();
        DNSSpeedTestActivity speed = controller.get();
        RecyclerView list = speed.findViewById(R.id.recyclerView);

        runSpeedTest(speed);
        // Start testing is hidden once the results are in, and reload takes its place.
        assertEquals(View.GONE, speed.findViewById(R.id.startTesting).getVisibility());
        SpeedListAdapter adapter = (SpeedListAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertTrue(adapter.items.get(0).getLatency() <= adapter.items.get(1).getLatency());
        // The two loopback latencies can come out in either order, so b finds LoopB's row. If the
        // items are [LoopA, LoopB], b is 1 and 1 - b is 0, LoopA's row.
        int b = adapter.items.get(0).getId().equals("LoopB") ? 0 : 1;
        assertEquals("LoopB", cell(list, b, R.id.dnsName).getText().toString());
        assertEquals("127.0.0.4", cell(list, b, R.id.dnsValue1).getText().toString());
        assertEquals("127.0.0.5", cell(list, b, R.id.dnsValue2).getText().toString());
        assertEquals("Use It", cell(list, b, R.id.useItText).getText().toString());

        click(cell(list, b, R.id.useItText));
        // Paused as the system would pause it when DNS change opens over it; its resume later
        // refreshes the rows.
        controller.pause();
        DNSChangerMainActivity screen = TestSupport.launch(DNSChangerMainActivity.class, next(DNSChangerMainActivity.class));
        assertEquals("LoopB", text(screen, R.id.providerText));
        assertEquals("127.0.0.4", text(screen, R.id.dnsTextValue));
        assertEquals("127.0.0.5", text(screen, R.id.dnsTextValue2));
        DnsChangeTest.connect(screen);
        assertEquals("Connected", text(screen, R.id.chooseText));

        controller.resume();
        TestSupport.advance(100);
        // Only the server now in use reads Active; the other row keeps Use It.
        assertEquals("Active", cell(list, b, R.id.useItText).getText().toString());
        assertEquals("Use It", cell(list, 1 - b, R.id.useItText).getText().toString());
    }

    @Test
    public void serverWithOneAddressIsListed() {
        DnsStorage.saveCustomDns(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                new DnsServer("OneAddress", "127.0.0.2", "", "", ""))));
        DNSChangerActivity hub = Robolectric.buildActivity(DNSChangerActivity.class).setup().get();
        click(hub.findViewById(R.id.speedLayout));
        DNSSpeedTestActivity speed = TestSupport.launch(DNSSpeedTestActivity.class, next(DNSSpeedTestActivity.class));
        runSpeedTest(speed);
        SpeedListAdapter adapter = (SpeedListAdapter) ((RecyclerView) speed.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("OneAddress", adapter.items.get(0).getId());
    }

    @Test
    public void retestTakesTheOldRowsOffWhileItRuns() {
        DnsStorage.saveCustomDns(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                new DnsServer("LoopA", "127.0.0.2", "127.0.0.3", "", ""))));
        DNSSpeedTestActivity speed = Robolectric.buildActivity(DNSSpeedTestActivity.class).setup().get();
        RecyclerView list = speed.findViewById(R.id.recyclerView);
        runSpeedTest(speed);
        assertEquals(1, list.getChildCount());
        click(speed.findViewById(R.id.reload));
        // The old rows go as soon as reload is tapped, so no stale row can be tapped while the
        // retest runs.
        assertEquals("no stale row to tap", 0, list.getChildCount());
        assertTrue(TestSupport.runUntil(() -> {
            TestSupport.advance(100);
            // Done once the adapter is set again and has laid out its single row.
            return list.getAdapter() != null && list.getChildCount() == 1;
        }, 60_000));
        assertEquals("LoopA", cell(list, 0, R.id.dnsName).getText().toString());
    }
}
