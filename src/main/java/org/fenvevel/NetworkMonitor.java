/*
 * Tracks daily data use in MB with TrafficStats and ends the session through the WebView's
 * customDisconnect when the daily limit is reached, no screen is active, or the network drops.
 * start stores the context, resets the byte baselines and, if no loop exists, begins a 500 ms
 * loop. Each tick refreshes the connection type, adds the bytes sent and received since the last
 * tick to usageMb, and saves that total through PreferenceStore under today's date, resetting it
 * when the date changes. cancelPolling clears pollHandler, which stops the loop from reposting and
 * lets a later start create a new one.
 */
package org.fenvevel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.util.Date;

import org.fenvevel.android.client.MainActivity;

public class NetworkMonitor {

    /**
     * When true, neither this poll nor DisconnectMonitor disconnects because of inactive screens.
     */
    public static boolean disabled=false;

    /**
     * Set by start; getConnectionType and isNetworkConnected need it before any call.
     */
    static Context appContext;

    /**
     * Last seen ConnectivityManager type; start sets -1 so the next type always counts as a
     * change.
     */
    static int connectionType;
   public static Handler pollHandler;
    /**
     * Running total for the current day, reloaded from PreferenceStore only when a new loop is
     * created.
     */
    static double usageMb;

    /**
     * Counter values at the last sample; TrafficStats returns -1 when a counter is unsupported.
     */
    private static long rxBytesBaseline;
    private static long txBytesBaseline;

    public static double dataLimitMb = 30;//PER DAY DATA LIMIT

    static void stopMonitoring() {
        cancelPolling();
    }

    static void checkUsage() {
        monitorDataUsage();
    }

    /**
     * When offline it shows a toast, disconnects, cancels polling and returns 0, the value of
     * TYPE_MOBILE, so callers then use the mobile counters.
     */
    public static int getConnectionType() {
        ConnectivityManager cm =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            return activeNetwork.getType();
        }
        Toast.makeText(appContext, "Check Your Network Connection", Toast.LENGTH_SHORT).show();

        notifyDisconnected();
        cancelPolling();

        return 0;
    }

    static void notifyDisconnected() {
        if(MainActivity.webView!=null) {
            MainActivity.webView.loadUrl("javascript:customDisconnect()");
        }
    }

    /**
     * On a type change only, takes new baselines: Wi-Fi uses the totals of all interfaces, any
     * other type the mobile counters, so bytes from before the switch are not counted.
     */
    public static void onConnectionChanged(int type) {

        if (connectionType != type) {
            // Network State has changed
            if (type == ConnectivityManager.TYPE_WIFI) { // wifi
                rxBytesBaseline = TrafficStats.getTotalRxBytes();
                txBytesBaseline = TrafficStats.getTotalTxBytes();
            } else { // cellular
                rxBytesBaseline = TrafficStats.getMobileRxBytes();
                txBytesBaseline = TrafficStats.getMobileTxBytes();
            }
            connectionType = type;

        }

    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    private static void monitorDataUsage() {
        if (rxBytesBaseline == -1 || txBytesBaseline == -1) {
            // Skip while the traffic counters are unavailable (-1)
            return;
        }

        // The first sample of a new day resets both the stored and the in-memory total before
        // adding.
        String checkDate = DateFormat.format("yyyy-MM-dd", new Date()).toString(); // Get current date
        String date = PreferenceStore.getDate(); // Get last saved date
        if (!date.equals(checkDate)) { // Check if a Day is passed
            PreferenceStore.setDate(checkDate); // Save the current date
            PreferenceStore.setDataUsage("0.0"); // Reset the data usage
            usageMb = 0;
        }

        long rxBytes;
        long txBytes;

        // Example: a Wi-Fi baseline of 10,485,760 and a total of 15,728,640 received bytes gives
        // 5,242,880 bytes, which is 5.0 MB below.
        if (connectionType == ConnectivityManager.TYPE_WIFI) { // wifi
            rxBytes = TrafficStats.getTotalRxBytes() - rxBytesBaseline;
            txBytes = TrafficStats.getTotalTxBytes() - txBytesBaseline;
        } else { // cellular
            rxBytes = TrafficStats.getMobileRxBytes() - rxBytesBaseline;
            txBytes = TrafficStats.getMobileTxBytes() - txBytesBaseline;
        }

        double rxMb = (double) rxBytes / Math.pow(1024, 2);
        double txMb = (double) txBytes / Math.pow(1024, 2);

        // New baselines after each sample make the next tick count only newer bytes.
        if (connectionType == ConnectivityManager.TYPE_WIFI) { // wifi
            rxBytesBaseline = TrafficStats.getTotalRxBytes();
            txBytesBaseline = TrafficStats.getTotalTxBytes();
        } else { // cellular
            rxBytesBaseline = TrafficStats.getMobileRxBytes();
            txBytesBaseline = TrafficStats.getMobileTxBytes();
        }

        usageMb += rxMb + txMb;

        // Saved only below 100 MB and while connected. The limit check reads the saved value: with
        // 29.8 saved and 0.5 added, 30.3 is saved and 30.3 ≥ 30 disconnects.
        if (usageMb < 100) {
            if (isNetworkConnected()) {
                PreferenceStore.setDataUsage(String.valueOf(usageMb));
            } else {
                notifyDisconnected();
            }
        }
        if (Double.parseDouble(PreferenceStore.getDataUsage()) >= dataLimitMb) {
            notifyDisconnected();
            cancelPolling();
        }

    }

    /**
     * With pollHandler null, the running tick skips its repost and start may create a new loop.
     */
    private static void cancelPolling() {
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
            pollHandler = null;
        }
    }

    /**
     * Each call resets the baselines, even when a loop is already running.
     */
    public static void start(Context context) {

        appContext = context;

        rxBytesBaseline = TrafficStats.getMobileRxBytes();
        txBytesBaseline = TrafficStats.getMobileTxBytes();

        // With no network this also cancels polling, so the check below then creates a fresh loop.
        int type = getConnectionType();
        // Forces onConnectionChanged to take the counters of the current type as the baselines.
        connectionType = -1;
        onConnectionChanged(type);

        if (pollHandler == null) {
            pollHandler = new Handler();

            usageMb = Double.parseDouble(PreferenceStore.getDataUsage());
            pollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onConnectionChanged(getConnectionType());
                    // Disconnects only when the splash, main, connection and exit screens are all
                    // inactive and monitoring is enabled.
                    if(!DisconnectMonitor.splashActive && !MainActivity.isActive && !ConnectionActivity.connectionActive && !DisconnectMonitor.exitActive && !disabled){
                        if(MainActivity.webView!=null)MainActivity.webView.loadUrl("javascript:customDisconnect()");
                        stopMonitoring();
                        // Cancel all the monitoring tasks
                    }
                    // Runs even if stopMonitoring was called above in the same tick.
                    NetworkMonitor.checkUsage();
                    if(!MainActivity.isNetworkConnected()){
                        NetworkMonitor.stopMonitoring();
                    }
                    // Check network connection in 0.5 seconds
                    if(pollHandler!=null)pollHandler.postDelayed(this, 500);
                }
            }, 500);
        }
    }
}
