/*
 * Static helpers for the DNS screens: the server list from resources plus stored custom entries,
 * and checks on the four address fields. It also reports whether DNSVpnService is running, gives
 * network and Wi-Fi details, and hides the keyboard. DNSVpnService relies on these checks when it
 * turns literals into InetAddress values, and it shares isBlank to skip empty secondary addresses.
 */
package com.lorvovo.coupleanimewastickers.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.Service.DNSVpnService;
import com.lorvovo.coupleanimewastickers.model.DnsServer;

import java.util.ArrayList;

public class ServerRepository {

    /**
     * The shipped resolvers (R.array.dns_servers) followed by the user's custom entries. Fields
     * follow DnsServer's convention: id is the provider, name/ipv4 the primary/secondary IPv4,
     * ipv6/description the primary/secondary IPv6.
     */
    public static ArrayList<DnsServer> loadServers(Context context) {
        ArrayList<DnsServer> servers = new ArrayList<>();
        for (String entry : context.getResources().getStringArray(R.array.dns_servers)) {
            // The -1 limit keeps trailing empty fields, so "P|a||c|" splits into five parts with
            // "" at indexes 2 and 4. Without it the trailing empty field is dropped and fields[4]
            // throws.
            String[] fields = entry.split("\\|", -1);
            servers.add(new DnsServer(fields[0], fields[1], fields[2], fields[3], fields[4]));
        }
        servers.addAll(DnsStorage.loadCustomDns(context));
        return servers;
    }

    /**
     * Checks the fields of the switched-on protocols: each primary must be an address, each
     * secondary may be left empty ("Unspecified" on screen). The first fault is shown in a Toast.
     */
    public static boolean validateDnsFields(Context context, String primaryIpv4, String secondaryIpv4, String primaryIpv6,
                                            String secondaryIpv6, boolean ipv4Enabled, boolean ipv6Enabled) {
        String error = null;
        // Checks run in this order and only the first fault is reported.
        if (!ipv4Enabled && !ipv6Enabled) {
            error = "Enable IPv4 or IPv6";
        } else if (ipv4Enabled && !isIpv4(primaryIpv4)) {
            error = "Invalid primary IPv4 address";
        } else if (ipv4Enabled && !isBlank(secondaryIpv4) && !isIpv4(secondaryIpv4)) {
            error = "Invalid secondary IPv4 address";
        } else if (ipv6Enabled && !isIpv6(primaryIpv6)) {
            error = "Invalid primary IPv6 address";
        } else if (ipv6Enabled && !isBlank(secondaryIpv6) && !isIpv6(secondaryIpv6)) {
            error = "Invalid secondary IPv6 address";
        }
        if (error != null) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
        return error == null;
    }

    /**
     * Delegates unchanged, so the two names give the same result and the same Toast.
     */
    public static boolean validateDnsInput(Context context, String primaryIpv4, String secondaryIpv4, String primaryIpv6,
                                           String secondaryIpv6, boolean ipv4Enabled, boolean ipv6Enabled) {
        return validateDnsFields(context, primaryIpv4, secondaryIpv4, primaryIpv6, secondaryIpv6, ipv4Enabled, ipv6Enabled);
    }

    public static boolean isBlank(String address) {
        // A whitespace-only string also counts as blank, and "Unspecified" must match exactly,
        // untrimmed. A null address throws NullPointerException.
        return address.trim().isEmpty() || address.equals("Unspecified");
    }

    private static boolean isIpv4(String address) {
        // Patterns.IP_ADDRESS matches dotted IPv4 with each part from 0 to 255.
        return Patterns.IP_ADDRESS.matcher(address.trim()).matches();
    }

    /** Plain hex groups with at most one "::". */
    private static boolean isIpv6(String address) {
        address = address.trim();
        // Only hex digits and colons may appear, so embedded IPv4 or zone suffixes are rejected. A
        // triple colon is rejected at once.
        if (!address.matches("[0-9a-fA-F:]+") || address.contains(":::")) return false;
        String[] halves = address.split("::", -1);
        if (halves.length > 2) return false;
        int groups = 0;
        for (String half : halves) {
            if (half.isEmpty()) continue;
            for (String group : half.split(":", -1)) {
                if (group.isEmpty() || group.length() > 4) return false;
                groups++;
            }
        }
        // With "::" fewer than eight groups are required, otherwise exactly eight. For example,
        // "fe80::1" has 2 groups and passes, "::" has 0 and passes, and "1:2:3:4:5:6:7:8" passes
        // with 8.
        return halves.length == 2 ? groups < 8 : groups == 8;
    }

    /** Whether the DNS VPN service is running. */
    public static boolean isConnected(Context context) {
        return DNSVpnService.isRunning;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean hasInternet(Context context) {
        return isNetworkAvailable(context);
    }

    /** The connected Wi-Fi network's name without the quotes Android puts around it. */
    public static String getWifiSsid(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getSSID returns the name wrapped in double quotes, and replace removes them.
        return wifi.getConnectionInfo().getSSID().replace("\"", "");
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token lets this hide the keyboard whichever view holds focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
