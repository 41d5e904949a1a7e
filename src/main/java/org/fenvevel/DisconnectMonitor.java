/*
 * Watchdog that checks once a second whether MainActivity is inactive while monitoring is enabled;
 * if so, it asks the WebView to disconnect when a network is up, and stops.
 */
package org.fenvevel;

import android.os.Handler;

import org.fenvevel.android.client.MainActivity;

public class DisconnectMonitor {
    public static Handler handler;
    public static boolean exitActive = false, splashActive=false;
    public static void startWatchdog() {
        // A non-null handler means the watchdog was already started; it is not cleared on stop, so
        // later calls also return here.
        if (handler != null) {
            return;
        }
        handler = new Handler();
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                handler.postDelayed(this, 1000);
                boolean mainInactive = !MainActivity.isActive && !NetworkMonitor.disabled;
                if (mainInactive) {
                    if(MainActivity.isNetworkConnected() && MainActivity.webView!=null){
                        MainActivity.webView.loadUrl("javascript:customDisconnect()");
                    }
                    // Cancels the repost made at the top of this run, ending the loop.
                    handler.removeCallbacksAndMessages(null);
                }
            }

        };

        handler.postDelayed(runnable, 1000);
    }
}
