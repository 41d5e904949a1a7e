/*
 * Opens Settings from the DNS change screen and toggles the IPv4 and IPv6 rows. After each tap it
 * checks the switches' selected state and the "DNS Changer" preferences. Turning off the only
 * enabled protocol is refused with a toast. Turning off IPv4 while IPv6 is on goes through a
 * dialog, whose enableLayout keeps IPv4 on and whose keepLayout turns it off. Pausing the main
 * screen during the visit and resuming it afterwards lets it pick up the result.
 */
package com.lorvovo.coupleanimewastickers;

import static com.lorvovo.coupleanimewastickers.DnsChangeTest.click;
import static com.lorvovo.coupleanimewastickers.DnsChangeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.lorvovo.coupleanimewastickers.activity.DNSChangerMainActivity;
import com.lorvovo.coupleanimewastickers.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The IPv4/IPv6 switches keep at least one on and ask before IPv4 goes off. */
@RunWith(RobolectricTestRunner.class)
public class DnsSettingsTest {

    @Test
    public void atLeastOneProtocolStaysOnAndDnsChangeFollows() {
        DnsChangeTest.vpnNetwork(false);
        ActivityController<DNSChangerMainActivity> main = Robolectric.buildActivity(DNSChangerMainActivity.class).setup();
        click(main.get().findViewById(R.id.settingBtn));
        // Paused as the system would pause it when Settings opens over it, so the later resume
        // runs its resume path.
        main.pause();
        SettingActivity settings = TestSupport.launch(SettingActivity.class, next(SettingActivity.class));
        View v4 = settings.findViewById(R.id.dnsV4Switch);
        View v6 = settings.findViewById(R.id.dnsV6Switch);
        SharedPreferences prefs = settings.getSharedPreferences("DNS Changer", Context.MODE_PRIVATE);
        assertTrue(v4.isSelected());
        assertFalse(v6.isSelected());

        // Initially IPv4 is the only protocol on, so turning it off is refused outright: the
        // switch stays selected and no dialog opens.
        click(settings.findViewById(R.id.dnsV4Layout));
        assertEquals("At list one DNS configuration \n required", ShadowToast.getTextOfLatestToast());
        assertTrue(v4.isSelected());
        assertNull(ShadowDialog.getLatestDialog());

        click(settings.findViewById(R.id.dnsV6Layout));
        assertTrue(prefs.getBoolean("enableIPV6", false));
        // With IPv6 now on, turning IPv4 off is allowed but asks first; enableLayout closes the
        // dialog and leaves IPv4 on.
        click(settings.findViewById(R.id.dnsV4Layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.enableLayout));
        assertFalse(dialog.isShowing());
        assertTrue(v4.isSelected());
        assertTrue(prefs.getBoolean("enableIPV4", false));

        click(settings.findViewById(R.id.dnsV4Layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.keepLayout));
        assertFalse(v4.isSelected());
        assertFalse(prefs.getBoolean("enableIPV4", true));
        // The coming toast has the same text as the earlier one, so the old one is cleared to
        // prove a new toast is raised.
        ShadowToast.reset();
        click(settings.findViewById(R.id.dnsV6Layout));
        assertEquals("At list one DNS configuration \n required", ShadowToast.getTextOfLatestToast());
        assertTrue(v6.isSelected());

        main.resume();
        // With IPv4 off and IPv6 on, the resumed screen hides the IPv4 address field and shows the
        // IPv6 one.
        assertEquals(View.GONE, main.get().findViewById(R.id.dnsTextValue).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.dnsv6TextValue).getVisibility());
    }
}
