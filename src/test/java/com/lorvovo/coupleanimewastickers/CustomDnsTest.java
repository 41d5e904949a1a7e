/*
 * Drives the Advanced screen through its add, edit and delete dialogs. It checks both the list
 * rows and what DnsStorage keeps, including after a fresh activity reads the entries back. Taps go
 * through DnsChangeTest's click, so each one waits past the click guard, and next checks which
 * screen a tap started. An entry is only saved after its dialog's test ping succeeds, which submit
 * waits for. The last test fakes a Wi-Fi network and the location permission grant to check the
 * connection status lines.
 */
package com.lorvovo.coupleanimewastickers;

import static com.lorvovo.coupleanimewastickers.DnsChangeTest.click;
import static com.lorvovo.coupleanimewastickers.DnsChangeTest.next;
import static com.lorvovo.coupleanimewastickers.DnsChangeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.Service.DNSVpnService;
import com.lorvovo.coupleanimewastickers.activity.AdvancedActivity;
import com.lorvovo.coupleanimewastickers.activity.DNSChangerActivity;
import com.lorvovo.coupleanimewastickers.model.DnsServer;
import com.lorvovo.coupleanimewastickers.util.DnsStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** Custom DNS entries on the Advanced screen, and its connection status and network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CustomDnsTest {

    /**
     * Opens Advanced the way a user does, from the hub's tile, and launches it with the intent the
     * hub started.
     */
    private static AdvancedActivity openAdvanced() {
        DNSChangerActivity hub = Robolectric.buildActivity(DNSChangerActivity.class).setup().get();
        click(hub.findViewById(R.id.advanceLayout));
        return TestSupport.launch(AdvancedActivity.class, next(AdvancedActivity.class));
    }

    private static String field(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void set(Dialog d, int id, String value) {
        ((TextView) d.findViewById(id)).setText(value);
    }

    /** Fills the open dialog's addresses, taps OK and waits for the test ping to end. */
    private static void submit(Dialog d, String dns1, String dns2) {
        set(d, R.id.dns1Text, dns1);
        set(d, R.id.dns2Text, dns2);
        // OK starts a test of the entered addresses, and the dialog closes only when it ends. The
        // loop therefore advances 100 ms at a time for up to 30 000 ms. The toast check that
        // follows confirms the close came from a passed test.
        click(d.findViewById(R.id.ok));
        assertTrue(TestSupport.runUntil(() -> {
            TestSupport.advance(100);
            return !d.isShowing();
        }, 30_000));
        assertEquals("DNS test is successful!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Rows are found by adapter position, and findViewHolderForAdapterPosition returns null for a
     * row that is not laid out. The 100 ms advance lets pending adapter updates and layout run
     * first, and the fixed 411x891 dp screen set on the class leaves room for the rows read here.
     */
    private static View row(AdvancedActivity a, int pos) {
        TestSupport.advance(100);
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Two entries are added, one with IPv6 and one without. Rows keep insertion order, so Home is
     * row 0 and V4only is row 1.
     */
    @Test
    public void addEditDeleteAndKeepAcrossRestarts() {
        AdvancedActivity advanced = openAdvanced();
        click(advanced.findViewById(R.id.addLayout));
        Dialog d = ShadowDialog.getLatestDialog();
        set(d, R.id.dnsName, "Home");
        // The IPv6 field is only shown once this switch is on, as the GONE field in the second
        // dialog shows.
        click(d.findViewById(R.id.enableIPV6Switch));
        set(d, R.id.dnsv61Text, "::1");
        submit(d, "127.0.0.2", "127.0.0.3");

        click(advanced.findViewById(R.id.addLayout));
        d = ShadowDialog.getLatestDialog();
        set(d, R.id.dnsName, "V4only");
        assertEquals(View.GONE, d.findViewById(R.id.dnsv61Text).getVisibility());
        submit(d, "127.0.0.4", "127.0.0.5");
        assertEquals(View.GONE, advanced.findViewById(R.id.txtNoData).getVisibility());

        View home = row(advanced, 0);
        assertEquals("Home", cell(home, R.id.dnsName));
        assertEquals("127.0.0.2", cell(home, R.id.dnsV4Text1));
        assertEquals("127.0.0.3", cell(home, R.id.dnsV4Text2));
        assertEquals("::1", cell(home, R.id.dnsV6Text1));
        assertEquals("127.0.0.5", cell(row(advanced, 1), R.id.dnsV4Text2));

        click(home.findViewById(R.id.edit));
        d = ShadowDialog.getLatestDialog();
        assertEquals("Home", field(d, R.id.dnsName));
        // On edit the name is filled in but disabled, so only the addresses can change.
        assertFalse(d.findViewById(R.id.dnsName).isEnabled());
        assertEquals("127.0.0.2", field(d, R.id.dns1Text));
        assertEquals("127.0.0.3", field(d, R.id.dns2Text));
        assertEquals("::1", field(d, R.id.dnsv61Text));
        submit(d, "127.0.0.2", "127.0.0.6");

        // A fresh activity has only storage to read from, so its first row proves the edited
        // second address was saved.
        AdvancedActivity restarted = Robolectric.buildActivity(AdvancedActivity.class).setup().get();
        assertEquals("127.0.0.6", cell(row(restarted, 0), R.id.dnsV4Text2));
        // Delete asks first. The confirmation text names the entry, and only okLayout removes it
        // from both the list and storage.
        click(row(restarted, 1).findViewById(R.id.delete));
        d = ShadowDialog.getLatestDialog();
        assertTrue(field(d, R.id.text).contains("V4only"));
        click(d.findViewById(R.id.okLayout));
        assertEquals(1, ((RecyclerView) restarted.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        List<DnsServer> kept = DnsStorage.loadCustomDns(restarted);
        assertEquals(1, kept.size());
        assertEquals("Home", kept.get(0).getId());
    }

    /**
     * After A at row 0 is deleted, B moves up to row 0. Its edit must open B, and deleting row 1
     * must remove C, not whatever entry sat at that position before.
     */
    @Test
    public void rowsActOnTheirOwnEntryAfterADelete() {
        // Seeding storage before the screen opens makes it start with three rows in this order.
        DnsStorage.saveCustomDns(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                new DnsServer("A", "127.0.0.2", "", "", ""),
                new DnsServer("B", "127.0.0.3", "", "", ""),
                new DnsServer("C", "127.0.0.4", "", "", ""))));
        AdvancedActivity advanced = openAdvanced();
        assertEquals(View.GONE, advanced.findViewById(R.id.txtNoData).getVisibility());
        click(row(advanced, 0).findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okLayout));

        click(row(advanced, 0).findViewById(R.id.edit));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("B", field(d, R.id.dnsName));
        click(d.findViewById(R.id.cancel));
        click(row(advanced, 1).findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okLayout));
        List<DnsServer> kept = DnsStorage.loadCustomDns(advanced);
        assertEquals(1, kept.size());
        assertEquals("B", kept.get(0).getId());
    }

    @Test
    public void serverWithOneAddressPassesItsTest() {
        AdvancedActivity advanced = openAdvanced();
        click(advanced.findViewById(R.id.addLayout));
        Dialog d = ShadowDialog.getLatestDialog();
        set(d, R.id.dnsName, "OneAddress");
        // An empty second address must not fail the test ping; the entry is still saved with its
        // name as id.
        submit(d, "127.0.0.2", "");
        assertEquals("OneAddress", DnsStorage.loadCustomDns(advanced).get(0).getId());
    }

    @Test
    public void emptyNameIsRefused() {
        AdvancedActivity advanced = openAdvanced();
        click(advanced.findViewById(R.id.addLayout));
        Dialog d = ShadowDialog.getLatestDialog();
        set(d, R.id.dns1Text, "127.0.0.2");
        click(d.findViewById(R.id.ok));
        assertEquals("Please enter DNS name", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // A refused OK leaves the dialog open and the button enabled, so the name can be filled in
        // and OK tapped again. Storage stays empty.
        assertTrue(d.findViewById(R.id.ok).isEnabled());
        assertTrue(DnsStorage.loadCustomDns(advanced).isEmpty());
    }

    @Test
    public void showsNetworkAfterPermissionAndConnectionStatus() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The screen shows the network's type name; newInstance takes no name, so "WIFI" is set
        // through the private field.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // isRunning is a static flag; clearing it makes the screen start as Not Connected whatever
        // an earlier test left behind.
        DNSVpnService.isRunning = false;

        AdvancedActivity advanced = openAdvanced();
        assertEquals("Tap to give permission", text(advanced, R.id.connectionNameStatus));
        assertEquals("Not Connected", text(advanced, R.id.connectionStatus));
        click(advanced.findViewById(R.id.connectionNameLayout));
        // Without the permission the network name line asks for it, and tapping it requests the
        // permission with code 1001.
        assertEquals(1001, shadowOf(advanced).getLastRequestedPermission().requestCode);
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // The grant is set on the shadow before the result is delivered, so any permission check
        // made while handling the result also passes. A value of 0 is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(perms);
        advanced.onRequestPermissionsResult(1001, perms, new int[] {0, 0});
        TestSupport.advance(10);
        assertEquals("WIFI", text(advanced, R.id.connectionTypeStatus));
        assertEquals("HomeNet", text(advanced, R.id.connectionNameStatus));

        // Starting the service directly, with the server in the DNS_MODEL_TAG extra, is enough for
        // the open screen to show Connected and the server's id after a short advance.
        Robolectric.buildService(DNSVpnService.class, new Intent().putExtra("DNS_MODEL_TAG",
                new DnsServer("LoopA", "127.0.0.2", "127.0.0.3", "", ""))).create().startCommand(0, 1);
        TestSupport.advance(10);
        assertEquals("Connected", text(advanced, R.id.connectionStatus));
        assertEquals("LoopA", text(advanced, R.id.providerStatus));
    }
}
