/*
 * Runs a VPN interface whose only job is to give the device the selected server's DNS addresses.
 * onStartCommand reads the DnsServer extra and the "DNS Changer" preferences, builds an interface
 * with a fixed private address for each enabled protocol, replaces any earlier interface, then
 * saves the choice and broadcasts the start. A local "stop_kill" broadcast, registered in onCreate
 * and removed in onDestroy, reaches stopVpn, which closes the interface, clears isRunning,
 * broadcasts the stop and ends the service. Every path that ends the service clears the static
 * isRunning flag, because that flag is what ServerRepository.isConnected reports.
 */
package com.lorvovo.coupleanimewastickers.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvovo.coupleanimewastickers.model.DnsServer;
import com.lorvovo.coupleanimewastickers.util.DnsStorage;
import com.lorvovo.coupleanimewastickers.util.ServerRepository;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Sets the chosen server's addresses as the device's DNS servers through a VPN interface that
 * routes no traffic. Start and stop are reported on "ChangeConnectionStatus" and "reload_data".
 */
public class DNSVpnService extends VpnService {
    /**
     * Static so other screens can read it through ServerRepository.isConnected. It is set after
     * establish and cleared in stopVpn and onDestroy.
     */
    public static boolean isRunning;
    /**
     * The open interface, kept so that the next start or a stop can close it. It is null while
     * none is open.
     */
    private ParcelFileDescriptor vpnInterface;

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach it.
     */
    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopVpn();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, new IntentFilter("stop_kill"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DnsServer dns = intent.getParcelableExtra("DNS_MODEL_TAG");
        SharedPreferences prefs = getSharedPreferences("DNS Changer", MODE_PRIVATE);
        // A VpnService interface needs an address. No addRoute is called on this Builder.
        Builder builder = new Builder().addAddress(address("10.0.0.2"), 32);
        // When the preference was never written, IPv4 defaults to on and IPv6 to off.
        if (prefs.getBoolean("enableIPV4", true)) {
            addDns(builder, dns.getPrimaryIpv4());
            addDns(builder, dns.getSecondaryIpv4());
        }
        if (prefs.getBoolean("enableIPV6", false)) {
            builder.addAddress(address("fd00::2"), 128);
            addDns(builder, dns.getPrimaryIpv6());
            addDns(builder, dns.getSecondaryIpv6());
        }
        // Closing the previous interface first lets a repeated start swap servers without leaving
        // the old descriptor open.
        closeInterface();
        // establish returns null when the app has not been prepared as the device's VPN app.
        vpnInterface = builder.establish();
        isRunning = true;
        DnsStorage.saveSelectedDns(dns, this);
        report("isServiceStart");
        // With START_NOT_STICKY the system does not recreate a killed service with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * Empty fields reach here as "Unspecified" (see DnsServer) and are left out, as is an address
     * the Builder refuses (loopback); the server's other addresses still apply.
     */
    private void addDns(Builder builder, String literal) {
        if (ServerRepository.isBlank(literal)) {
            return;
        }
        try {
            builder.addDnsServer(address(literal));
        } catch (IllegalArgumentException e) {
            Log.w("DNSVpnService", "DNS server left out: " + literal, e);
        }
    }

    /**
     * The Builder's InetAddress overloads, fed from already validated literals (getByName does no
     * lookup for them); a bad one fails as the String overloads would.
     */
    private static InetAddress address(String literal) {
        try {
            return InetAddress.getByName(literal.trim());
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The interface is closed and the flag cleared before report, so receivers that read isRunning
     * already see the stopped state.
     */
    private void stopVpn() {
        closeInterface();
        isRunning = false;
        report("isServiceStop");
        stopSelf();
    }

    private void report(String extra) {
        // setPackage keeps both broadcasts inside this app. The status extra is either
        // isServiceStart or isServiceStop, always set to true.
        sendBroadcast(new Intent("ChangeConnectionStatus").setPackage(getPackageName()).putExtra(extra, true));
        sendBroadcast(new Intent("reload_data").setPackage(getPackageName()));
    }

    private void closeInterface() {
        if (vpnInterface != null) {
            try {
                vpnInterface.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            vpnInterface = null;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        closeInterface();
        isRunning = false;
        super.onDestroy();
    }
}
