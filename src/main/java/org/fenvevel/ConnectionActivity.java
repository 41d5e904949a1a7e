/*
 * Screen whose button switches the VPN on or off by calling a JavaScript function in
 * MainActivity's WebView, then shows a progress dialog until a result is seen. A click first asks
 * for VPN permission; if the system consent screen is needed, the toggle resumes in
 * onActivityResult. A 500 ms polling loop on the main thread reads the VPN network state into
 * status, closes the dialog once status changes or a 7 s timeout passes, and starts NetworkMonitor
 * when connected. The static context, progressDialog and connectionActive are shared with other
 * classes and are cleared in onDestroy.
 */
package org.fenvevel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.fenvevel.android.client.MainActivity;
import org.fenvevel.android.client.R;

public class ConnectionActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Static so the static isNetworkConnected can reach it. It is null until onCreate runs and
     * after onDestroy, so calling that method then throws.
     */
    public static Context context;
    /**
     * Status captured when the dialog opens; the poll closes the dialog as soon as status differs
     * from it.
     */
    String previousStatus = "";
    public static boolean connectionActive = false;
    ImageView connectionButton;
    Handler handler;
    /**
     * Written only by the poll, so it stays empty until the first tick 500 ms after onCreate, and
     * an early click is treated as a connect.
     */
    String status="";
    /**
     * toggleTime holds the start of a pending connect in ms; 0 means no timeout is being watched.
     */
    long toggleTime=0, timeoutMillis=7000;
    public static ProgressDialog progressDialog;

    long startRxPackets=0, startTxPackets=0;

    /**
     * Reports the VPN network as up while it is still connecting, so status can read Connected
     * before the tunnel is fully established.
     */
    public static Boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpnInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpnInfo != null && vpnInfo.isConnectedOrConnecting();
    }

    /**
     * VpnService.prepare returns null when consent is already granted; otherwise the consent
     * screen opens with request code 1, and false stops the click handler so onActivityResult can
     * continue.
     */
    private boolean requestVpnPermission() {
        Intent intent = VpnService.prepare(context);
        if (intent != null) {
            startActivityForResult(intent, 1);
            return false;
        } else {
            return true;
        }
    }

    /**
     * A disconnect clears toggleTime so no timeout applies to it; a connect with no active network
     * returns without calling the page or showing the dialog.
     */
    private void toggleConnection() {
        toggleTime=System.currentTimeMillis();
        String dialogMsg;
        if (status.equals("Connected")) {
            toggleTime=0;
            dialogMsg = "Disconnecting";
        } else {
            if(!isNetworkAvailable()) {
                toggleTime=0;
                return;
            }
            dialogMsg = "Connecting";
        }
        MainActivity.webView.loadUrl("javascript:customConnectionToggle()");
        progressDialog.setMessage(dialogMsg);
        // Set before the dialog shows so the poll compares against the status at the moment of the
        // toggle.
        previousStatus = status;
        progressDialog.show();
    }

    private void startStatusPolling() {

        // Created in onCreate, so it runs the loop on the main thread, where touching views and
        // the dialog is allowed.
        handler = new Handler();


        final Runnable r = new Runnable() {
            public void run() {
                if(status.equals("Connected")){
                    long rx = TrafficStats.getMobileRxPackets()-startRxPackets;
                    long tx= TrafficStats.getMobileTxPackets()-startTxPackets;
                    String log = "receive: "+rx+" transmit> "+tx;
                }
                // Reposting first keeps the loop going every 500 ms until onDestroy removes the
                // callbacks.
                handler.postDelayed(this, 500);
                if(toggleTime!=0) {
                    long currentTime = System.currentTimeMillis();
                    // Example: a click at 10,000 ms and a tick at 17,500 ms gives 7,500 > 7,000,
                    // so the dialog closes and the toast appears.
                    if ((currentTime - toggleTime) > timeoutMillis) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            toggleTime = 0;
                            Toast.makeText(ConnectionActivity.this, "Timeout! :(", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // These checks read the status from the previous tick, because status is refreshed
                // below.
                if (progressDialog != null && progressDialog.isShowing()) {
                    if (!previousStatus.equals(status)) {
                        progressDialog.dismiss();
                    }
                    if (status.equals("Connected")) {
                        NetworkMonitor.start(context);
                    }
                }
                boolean connected = isNetworkConnected();
                if (connected) {
                    status = "Connected";
                } else {
                    status = "Disconnected";
                }
                // Show the current status
                TextView loadingMsg = ConnectionActivity.this.findViewById(R.id.loadingMsg);
                loadingMsg.setText("Status ::" + status);
            }
        };

        handler.postDelayed(r, 500);
    }

    /**
     * Checks the underlying active network, not the VPN that isNetworkConnected looks at.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any granted result continues the toggle, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            toggleConnection();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);
        connectionButton = findViewById(R.id.btnConnection);
        new TrafficMonitor().startSpeedMonitor();
        context = this;
        // NetworkMonitor's poll reads this flag and skips its automatic disconnect while this
        // screen exists.
        connectionActive = true;

        progressDialog = new ProgressDialog(ConnectionActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);

        startStatusPolling();

        connectionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!requestVpnPermission()) return;
                // Only a click with permission already granted samples these counters; the
                // onActivityResult path keeps the earlier values.
                startRxPackets = TrafficStats.getMobileRxPackets();
                startTxPackets = TrafficStats.getMobileTxPackets();
                toggleConnection();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        connectionActive = false;
        handler.removeCallbacksAndMessages(null);
        // Clears the statics only if they still belong to this instance, so a newer instance keeps
        // its own.
        if (context == this) {
            context = null;
            progressDialog = null;
        }
    }
}
