/*
 * A Cordova activity that drives a VPN connection through its web page. On start it fetches access
 * keys from a Firestore collection, picks one at random, and waits for the page to report a URL
 * before passing the key in through a JavaScript call. It then asks for VPN consent and toggles
 * the connection through another JavaScript function. A 500 ms poll records whether a VPN network
 * is up. While the progress dialog shows, the poll dismisses it when that state changes or after
 * 15 seconds, then calls openNextScreen, which brings an activity chosen by the "from" extra to
 * the front. The static fields are shared by these callbacks and are set in onCreate before any of
 * them runs.
 */
package org.fenvevel.android.client;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Random;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.fenvevel.DisconnectMonitor;
import org.fenvevel.NetworkMonitor;
import org.fenvevel.PreferenceStore;

public class MainActivity extends CordovaActivity {
    public static Context appContext;
    public static CordovaWebView webView;
    /**
     * Set true in onCreate and false in onDestroy.
     */
    public static boolean isActive;
    /**
     * Milliseconds between the page reporting a URL and the key hand-off.
     */
    public static long tunnelStartDelay = 2500;
    /**
     * Milliseconds scheduleConnect waits before checking VPN consent.
     */
    public static long reconnectDelay = 1500;
    /**
     * With this at 0, retryCount < maxRetries is false on the first denial, so onActivityResult
     * takes its second branch.
     */
    public static int maxRetries = 0;
    public static MainActivity instance;
    Handler keyHandoffHandler = null;
    Handler pollHandler = null;
    Handler loadHandler = null;
    CountDownTimer countDownTimer = null;
    long timeoutMillis = 15000;
    /**
     * Snapshot of currentState taken in toggleConnection; the poll treats a difference as the
     * toggle having finished.
     */
    static String previousState = "";
    static String currentState = "";
    /**
     * 0 means no connect attempt is being timed.
     */
    static long connectStartTime;
    static String progressMessage = "Please Wait";
    static ProgressDialog progressDialog;
    private int retryCount = 0;
    String accessKey = null;
    private FirebaseFirestore firestore;
    /**
     * Looks only at the VPN network type and returns false until onCreate has set appContext.
     */
    public static Boolean isNetworkConnected() {
        if (appContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    private boolean prepareVpn() {
        // Returns null when the app already holds VPN consent; otherwise it returns the consent
        // intent, whose answer arrives in onActivityResult.
        Intent intent = VpnService.prepare(appContext);
        if (intent != null) {
            startActivityForResult(intent, 1);
            return false;
        }
        return true;
    }

    private void fetchAccessKey() {

        firestore = FirebaseFirestore.getInstance();

        firestore.collection("vpn_accessKey")
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (!queryDocumentSnapshots.isEmpty()) {
                            try {
                                // The first document's "key" field holds several keys separated by
                                // '#', such as "a#b#c", giving three entries of which one is
                                // picked and trimmed; if the field is missing, key is null, split
                                // throws, and the catch moves on to openNextScreen.
                                String key = queryDocumentSnapshots.getDocuments().get(0).getString("key");
                                String[] keys = key.split("#");
                                int index = new Random().nextInt(keys.length);
                                accessKey = keys[index].trim();
                                // Hops to the UI thread because loadWebApp touches the web view
                                // and creates Handlers.
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        loadWebApp();
                                    }
                                });
                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        openNextScreen("");
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    openNextScreen("");
                                }
                            });
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openNextScreen("");
                            }
                        });
                    }
                });
    }

    private void startPolling() {
        pollHandler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Reposting first keeps the 500 ms cycle going; only removeCallbacksAndMessages in
                // onDestroy stops it.
                pollHandler.postDelayed(this, 500);

                long currentTimeMillis = System.currentTimeMillis();
                // A connect begun at time t that still shows the dialog after t + 15000 ms is
                // abandoned; clearing connectStartTime makes this fire once per attempt.
                if (connectStartTime != 0 && currentTimeMillis - connectStartTime > timeoutMillis) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        connectStartTime = 0;
                        openNextScreen("");
                    }
                }

                if (progressDialog != null && progressDialog.isShowing()) {

                    if (!previousState.equals(currentState)) {
                        progressDialog.dismiss();

                        // NetworkMonitor starts only when the change was into the connected state.
                        if (currentState.equals("Connected")) {
                            NetworkMonitor.start(appContext);
                        }
                        openNextScreen("");
                    }
                }

                // Updated after the checks above, so a change is noticed on the next tick, up to
                // 500 ms later.
                currentState = !isNetworkConnected() ? "Disconnected" : "Connected";

            }
        };
        pollHandler.postDelayed(runnable, 500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        appContext = this;
        isActive = true;
        DisconnectMonitor.startWatchdog();

        PreferenceStore.init(this);
        // Created here, shown by toggleConnection and dismissed by the poll.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        startPolling();

        loadInitialUrl();
    }

    @Override
    public void onBackPressed() {
        return;
    }

    void loadInitialUrl() {
        loadUrl(launchUrl);
        // Static copy used by toggleConnection to run the page's toggle function.
        webView = appView;
        // Starts the key fetch; its callbacks continue the flow in loadWebApp or openNextScreen.
        fetchAccessKey();
    }

    private void scheduleConnect() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // When consent is still needed, the flow resumes in onActivityResult instead of
                // toggling here.
                if (!prepareVpn()) {
                    return;
                }
                toggleConnection();
            }
        }, reconnectDelay);
    }

    public void toggleConnection() {
        // Set before branching, then cleared on the disconnect path and on the no-internet return,
        // so the 15-second timeout covers only connect attempts.
        connectStartTime = System.currentTimeMillis();
        if (currentState.equals("Connected")) {
            connectStartTime = 0;
            progressMessage = "Please Wait";
        } else {
            // Checks the active network in general, unlike isNetworkConnected, which checks only
            // the VPN.
            if (!isInternetAvailable()) {
                Toast.makeText(appContext, "Check your internet connection.", Toast.LENGTH_SHORT).show();
                connectStartTime = 0;
                return;
            }
        }
        // The page's customConnectionToggle does the actual connect or disconnect; previousState
        // is snapshotted after it so the poll compares against the state before the toggle.
        webView.loadUrl("javascript:customConnectionToggle()");
        progressDialog.setMessage(progressMessage);
        progressDialog.show();
        previousState = currentState;
    }

    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Consent granted, so the connection toggle proceeds.
        if (resultCode == RESULT_OK) {
            toggleConnection();
        } else {
            if (retryCount < maxRetries) {
                openNextScreen("");
            } else {
                try {
                    if (getIntent().getStringExtra("from").equalsIgnoreCase("SplashActivity")) {
                        Intent intent = new Intent(instance, Class.forName("com.lorvovo.coupleanimewastickers.activity.SplashActivity"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        instance.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("isFromVpnFinish", "1").commit();
                        instance.startActivityIfNeeded(intent, 0);
                    } else {
                        Intent intent = new Intent(instance, Class.forName("com.lorvovo.coupleanimewastickers.notification.VKINFTCH_WebActivity"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        instance.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("isFromVpnFinish", "1").commit();
                        instance.startActivityIfNeeded(intent, 0);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Counts denials, which is only compared against maxRetries.
            retryCount++;
        }
    }

    /*............. Open NextActivity .................*/
    private void openNextScreen(String link) {

        // When the "apexisRepeat" flag in the "bdcPref" file is "1" and no VPN is up, the launch
        // page is reloaded and a new key fetched instead of leaving. In every other case the
        // target is picked by the "from" extra, and "isFromVpnFinish" is stored as "1" before that
        // activity is brought to the front.
        if (MainActivity.instance.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).getString("apexisRepeat", "0").equalsIgnoreCase("1")) {

            if (instance.isNetworkConnected()) {

                try {
                    if (getIntent().getStringExtra("from").equalsIgnoreCase("SplashActivity")) {
                        Intent intent = new Intent(instance, Class.forName("com.lorvovo.coupleanimewastickers.activity.SplashActivity"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        instance.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("isFromVpnFinish", "1").commit();
                        instance.startActivityIfNeeded(intent, 0);
                    } else {
                        Intent intent = new Intent(instance, Class.forName("com.lorvovo.coupleanimewastickers.notification.VKINFTCH_WebActivity"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        instance.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("isFromVpnFinish", "1").commit();
                        instance.startActivityIfNeeded(intent, 0);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                loadInitialUrl();

            }
        } else {
            try {
                if (getIntent().getStringExtra("from").equalsIgnoreCase("SplashActivity")) {
                    Intent intent = new Intent(instance, Class.forName("com.lorvovo.coupleanimewastickers.activity.SplashActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    instance.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("isFromVpnFinish", "1").commit();
                    instance.startActivityIfNeeded(intent, 0);
                } else {
                    Intent intent = new Intent(instance, Class.forName("com.lorvovo.coupleanimewastickers.notification.VKINFTCH_WebActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    instance.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("isFromVpnFinish", "1").commit();
                    instance.startActivityIfNeeded(intent, 0);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadWebApp() {
        Bundle bundle = getIntent().getExtras();
        // The cdvStartInBackground extra sends the task to the back before the key hand-off.
        if (bundle != null && bundle.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }

        // With a VPN already up, the key hand-off is skipped.
        if (instance.isNetworkConnected()) {
            //load next_screen

            openNextScreen("");

        } else {

            Handler handler = new Handler();
            loadHandler = handler;
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Polls every 500 ms until the web view reports a URL, a sign its load has
                    // started. It then stops and waits tunnelStartDelay, 2500 ms, before handing
                    // the key to the page.
                    handler.postDelayed(this, 500);

                    if (appView.getUrl() != null) {
                        // Clears the repost made just above, so the URL wait ends after its first
                        // success.
                        handler.removeCallbacksAndMessages(null);
                        keyHandoffHandler = new Handler();

                        keyHandoffHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Hands the key to the page's customMethod; if a VPN is up
                                        // by then it moves on, otherwise scheduleConnect asks for
                                        // consent after reconnectDelay.
                                        appView.loadUrl("javascript:customMethod('" + accessKey + "')");

                                        if (instance.isNetworkConnected()) {
                                            openNextScreen("");

                                        } else {
                                            scheduleConnect();
                                        }
                                    }
                                });
                            }
                        }, tunnelStartDelay);
                    }
                }
            }, 500);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        String url = "onDestroy: " + webView.getUrl();

        // Stops the poll, the page-load wait and the delayed key hand-off from running after the
        // activity is gone.
        if (loadHandler != null)
            loadHandler.removeCallbacksAndMessages(null);

        if (keyHandoffHandler != null)
            keyHandoffHandler.removeCallbacksAndMessages(null);

        if (pollHandler != null)
            pollHandler.removeCallbacksAndMessages(null);

        // The countDownTimer field is cancelled here if one has been set.
        if (countDownTimer != null)
            countDownTimer.cancel();

        // Marks the activity as gone for code that reads the static flag.
        isActive = false;
    }


}
