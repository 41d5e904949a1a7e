/*
 * Covers the hub's three tiles, and the DNS change screen from picking a server through VPN
 * consent, a running DNSVpnService and disconnecting. Robolectric neither shows the consent screen
 * nor runs started services, so connect plays the system's part. It answers the consent request,
 * builds the service from the intent the screen started, and marks the VPN network up. The static
 * helpers here are shared with the other DNS tests. reset runs before every test, so no running
 * state or VPN network carries over between them.
 */
package com.lorvovo.coupleanimewastickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.coupleanimewastickers.Service.DNSVpnService;
import com.lorvovo.coupleanimewastickers.activity.AdvancedActivity;
import com.lorvovo.coupleanimewastickers.activity.DNSChangerActivity;
import com.lorvovo.coupleanimewastickers.activity.DNSChangerMainActivity;
import com.lorvovo.coupleanimewastickers.activity.DNSSpeedTestActivity;
import com.lorvovo.coupleanimewastickers.activity.SettingActivity;
import com.lorvovo.coupleanimewastickers.model.DnsServer;
import com.lorvovo.coupleanimewastickers.util.DnsStorage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** The DNS hub and the DNS change screen with its VPN service. */
@RunWith(RobolectricTestRunner.class)
public class DnsChangeTest {

    @Before
    public void reset() {
        // The flag is static; without this, a service left running by an earlier test would make
        // the screens start as Connected.
        DNSVpnService.isRunning = false;
        vpnNetwork(false);
    }

    /** The VPN network as the system reports it (Robolectric has none unless one is set). */
    static void vpnNetwork(boolean up) {
        // DetailedState is derived from State by name. CONNECTED and DISCONNECTED exist in both
        // enums, so valueOf cannot throw here.
        NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_VPN, 0, true, state));
    }

    /** A tap past the screens' 1000 ms click guard. */
    static void click(View v) {
        // The 1100 ms wait also spaces out consecutive taps, so no two taps ever fall inside one
        // guard window.
        TestSupport.advance(1100);
        // performClick returns false when the view has no click listener, so this also catches a
        // tap on a view that was never wired.
        assertTrue(v.performClick());
        // The short advance runs whatever the click posted to the main looper before the caller
        // checks the outcome.
        TestSupport.advance(10);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps Start, gives VPN consent and runs the service the screen starts, as the system would. */
    static ServiceController<DNSVpnService> connect(DNSChangerMainActivity screen) {
        // A non-null prepare result means consent is still needed, so the screen has to ask for it
        // with an activity for result instead of starting the service at once.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT"));
        click(screen.findViewById(R.id.startButton));
        // The consent request is looked for only after this advance, and it must carry request
        // code 102.
        TestSupport.advance(2100);
        assertEquals(102, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        // Delivering RESULT_OK to the screen is the user's acceptance. The screen then starts the
        // service, whose intent is taken next.
        shadowOf(screen).receiveResult(new Intent("android.net.vpn.CONSENT"), Activity.RESULT_OK, null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DNSVpnService.class.getName(), start.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is created and
        // given its start command from the captured intent.
        ServiceController<DNSVpnService> service =
                Robolectric.buildService(DNSVpnService.class, start).create().startCommand(0, 1);
        // Marks the VPN network up, as the system would once the interface exists, then lets the
        // screen react before returning.
        vpnNetwork(true);
        TestSupport.advance(10);
        return service;
    }

    /**
     * Takes the next started activity, which must be the expected screen; nextStarted gives null
     * when nothing was started, and assertNotNull catches that.
     */
    static Intent next(Class<?> expected) {
        Intent next = TestSupport.nextStarted();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void hubOpensChangerSpeedTestAndAdvanced() {
        DNSChangerActivity hub = Robolectric.buildActivity(DNSChangerActivity.class).setup().get();
        click(hub.findViewById(R.id.connectionLayout));
        next(DNSChangerMainActivity.class);
        click(hub.findViewById(R.id.speedLayout));
        next(DNSSpeedTestActivity.class);
        click(hub.findViewById(R.id.advanceLayout));
        next(AdvancedActivity.class);
    }

    @Test
    public void chooseServerConnectAndDisconnect() {
        DNSChangerActivity hub = Robolectric.buildActivity(DNSChangerActivity.class).setup().get();
        click(hub.findViewById(R.id.connectionLayout));
        DNSChangerMainActivity screen = TestSupport.launch(DNSChangerMainActivity.class, next(DNSChangerMainActivity.class));
        assertEquals("Not Connected", text(screen, R.id.chooseText));

        click(screen.findViewById(R.id.chooseLayout));
        // The chooser is the latest dialog; the 10 ms advance lets its list lay out, so row 1 has
        // a view holder.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(
                R.id.recyclerView);
        TestSupport.advance(10);
        // Row 1 is the second shipped server. Its IPv4 pair shows at once, and its IPv6 pair stays
        // hidden until downUpImage is tapped.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Cloudflare", text(screen, R.id.providerText));
        assertEquals("1.1.1.1", text(screen, R.id.dnsTextValue));
        assertEquals("1.0.0.1", text(screen, R.id.dnsTextValue2));
        assertEquals(View.GONE, screen.findViewById(R.id.dnsv6TextValue).getVisibility());

        click(screen.findViewById(R.id.downUpImage));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dnsv6TextValue).getVisibility());
        assertEquals("2606:4700:4700::1111", text(screen, R.id.dnsv6TextValue));
        assertEquals("2606:4700:4700::1001", text(screen, R.id.dnsv6TextValue2));

        ServiceController<DNSVpnService> service = connect(screen);
        assertTrue(DNSVpnService.isRunning);
        assertEquals("Connected", text(screen, R.id.chooseText));
        assertFalse("wait dialog still up", ShadowDialog.getLatestDialog().isShowing());
        // While connected, the address field is disabled so the server in use cannot be edited,
        // and the choice is saved as the selected server.
        assertFalse(screen.findViewById(R.id.dnsTextValue).isEnabled());
        assertEquals("1.1.1.1", text(screen, R.id.dnsTextValue));
        assertEquals("Cloudflare", DnsStorage.loadSelectedDns(screen).getId());

        // Tapping Start again while the service runs stops it: the flag clears and the service
        // stops itself.
        click(screen.findViewById(R.id.startButton));
        assertFalse(DNSVpnService.isRunning);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The closed interface takes the VPN network down; the system announces it.
        vpnNetwork(false);
        // The screen's status follows the connectivity broadcast, so it only returns to Not
        // Connected and re-enables the field after this.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.advance(10);
        assertEquals("Not Connected", text(screen, R.id.chooseText));
        assertTrue(screen.findViewById(R.id.dnsTextValue).isEnabled());
    }

    @Test
    public void reopenedWhileConnectedShowsServerInUseAndStops() {
        DNSChangerMainActivity first = Robolectric.buildActivity(DNSChangerMainActivity.class).setup().get();
        click(first.findViewById(R.id.chooseLayout));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        TestSupport.advance(10);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        connect(first);

        DNSChangerActivity hub = Robolectric.buildActivity(DNSChangerActivity.class).setup().get();
        click(hub.findViewById(R.id.connectionLayout));
        DNSChangerMainActivity screen = TestSupport.launch(DNSChangerMainActivity.class, next(DNSChangerMainActivity.class));
        assertEquals("Connected", text(screen, R.id.chooseText));
        assertEquals("Cloudflare", text(screen, R.id.providerText));
        assertEquals("1.1.1.1", text(screen, R.id.dnsTextValue));
        click(screen.findViewById(R.id.startButton));
        assertFalse(DNSVpnService.isRunning);
    }

    @Test
    public void deviceWithoutVpnNetworkStillConnects() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null VPN network info is what a device without one reports; the screen and its
        // connectivity receiver must both cope with it.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        DNSChangerMainActivity screen = Robolectric.buildActivity(DNSChangerMainActivity.class).setup().get();
        assertEquals("Not Connected", text(screen, R.id.chooseText));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.advance(10);
        ((TextView) screen.findViewById(R.id.dnsTextValue)).setText("1.1.1.1");
        connect(screen);
        assertTrue(DNSVpnService.isRunning);
    }

    @Test
    public void serversWithTheSameIdAreOneEntry() {
        // Two servers with the same id but different second fields collapse into one set entry, so
        // equality and hashing ignore that field.
        Set<DnsServer> servers = new HashSet<>(Arrays.asList(new DnsServer("Home", "127.0.0.2", "127.0.0.3"),
                new DnsServer("Home", "Home DNS", "127.0.0.3")));
        assertEquals(1, servers.size());
    }

    @Test
    public void invalidAddressStartsNothing() {
        DNSChangerMainActivity screen = Robolectric.buildActivity(DNSChangerMainActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.dnsTextValue)).setText("300.1.1.1");
        ((TextView) screen.findViewById(R.id.dnsTextValue2)).setText("8.8.4.4");
        click(screen.findViewById(R.id.startButton));
        TestSupport.advance(2100);
        assertEquals("Invalid primary IPv4 address", ShadowToast.getTextOfLatestToast());
        // Validation fails before anything else happens: no consent request, no service start and
        // no wait dialog.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void infoDialogAndSettings() {
        DNSChangerMainActivity screen = Robolectric.buildActivity(DNSChangerMainActivity.class).setup().get();
        // The switch opens an info dialog, and okText closes it.
        click(screen.findViewById(R.id.enableSwitch));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        click(info.findViewById(R.id.okText));
        assertFalse(info.isShowing());
        click(screen.findViewById(R.id.settingBtn));
        next(SettingActivity.class);
    }
}
