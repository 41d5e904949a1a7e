/*
 * Measures ping latency to a list of DNS servers, shows the servers that answered sorted fastest
 * first, and opens a detail screen for the tapped entry. The screen also hosts a native ad, an
 * optional banner and an interstitial on leaving. A start or reload click runs SpeedTestTask. Its
 * pre-execute step shows a wait dialog and loads the servers, its background step pings each
 * server and appends results to speedResults, and its post-execute step sorts them and attaches a
 * new adapter. Leaving goes through onBackPressed, which shows a preloaded or freshly loaded
 * interstitial, or finishes directly, under a frequency cap whose state lives in static
 * ScreenUtils fields.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.adapter.SpeedListAdapter;
import com.lorvovo.coupleanimewastickers.binding.DnsSpeedTestBinding;
import com.lorvovo.coupleanimewastickers.binding.SpeedHelpDialogBinding;
import com.lorvovo.coupleanimewastickers.binding.WaitPopupBinding;
import com.lorvovo.coupleanimewastickers.model.DnsServer;
import com.lorvovo.coupleanimewastickers.model.PingResult;
import com.lorvovo.coupleanimewastickers.util.InterstitialManager;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;
import com.lorvovo.coupleanimewastickers.util.ServerRepository;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implements the adapter's click listener, so each row tap comes back as onSpeedSelected with the
 * row's position in speedResults.
 */
public class DNSSpeedTestActivity extends AppCompatActivity implements SpeedListAdapter.OnSpeedClickListener {

    private FrameLayout nativeAdContainer;
    public NativeAdView nativeAdView;
    NativeAd loadedNativeAd;
    private AdLoader nativeAdLoader;
    /**
     * Debounce timestamp shared by the back, start, reload and help clicks. A tap at 5000 ms is
     * accepted, one at 5600 ms is ignored (under 1000 ms), and one at 6100 ms is accepted.
     */
    public long lastClickTime = 0;
    private FrameLayout bannerAdContainer;
    AdView bannerAdView;
    /**
     * Both fields are static, so every instance of this activity shares them. onBackPressed
     * compares adResetFlag with "0" before it uses the counter.
     */
    public static int backPressCount = 0;
    public static String adResetFlag = "1";
    DnsSpeedTestBinding binding;
    SpeedListAdapter adapter;
    Dialog loadingDialog;
    Dialog infoDialog;
    SpeedHelpDialogBinding infoDialogBinding;
    WaitPopupBinding loadingBinding;
    /**
     * The one list behind every adapter built here. It is appended on the worker thread, sorted in
     * onPostExecute and cleared only by a retest.
     */
    ArrayList<PingResult> speedResults = new ArrayList<PingResult>();

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private AdSize getAdaptiveBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Runs the system ping with 2 echo requests and a 4 second reply wait, then averages the
     * reported times of the replies that arrived. Every failure returns the sentinel
     * Integer.MAX_VALUE, which callers compare against to drop the server.
     */
    public static float measurePingLatency(String ipAddress) {
        // count sets the number of echo requests and also how many output lines after the first
        // are searched for a reply.
        int count = 2;
        int replies = 0;
        float totalPingLatency = 0;

        Runtime runtime = Runtime.getRuntime();
        StringBuilder echo = new StringBuilder();
        // The whole output is gathered in 4096-char chunks before parsing, so the method blocks
        // until ping ends or its wait runs out.
        char[] buff = new char[4096];
        int len;

        try {
            // "-c" sets the number of echo requests and "-W 4" the wait in seconds for each reply.
            Process process = runtime.exec("ping -c " + count + " -W 4 " + ipAddress);
            BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while ((len = input.read(buff)) > 0) {
                echo.append(buff, 0, len);
            }
            input.close();

            String[] result = echo.toString().split("\n");

            for (int lineIndex = 0; lineIndex < result.length; lineIndex++) {
                Log.i("SpeedTestTask", lineIndex + "        " + result[lineIndex]);
            }

            // Only indexes 1 and 2 are checked, and a line without " time=" (a lost reply) is
            // skipped. If the output has fewer lines, the array access throws, and the catch below
            // returns the sentinel.
            for (int lineIndex = 1; lineIndex < count + 1; lineIndex++) {
                if (result[lineIndex].contains(" time=")) {
                    String[] pingArray = result[lineIndex].split(" time=");
                    Log.i("SpeedTestTask", "packnumMulti  --> " + pingArray[1].split(" ")[0]);
                    // For "64 bytes from x: icmp_seq=1 ttl=117 time=20.5 ms", the part after "
                    // time=" is "20.5 ms", and its first space-separated token "20.5" is parsed. A
                    // token that does not parse throws and ends in the sentinel.
                    totalPingLatency += Float.valueOf(pingArray[1].split(" ")[0]);
                    replies++;
                }
            }

            // With no reply the total stays 0. Returning here also keeps replies from ever being 0
            // in the division below.
            if (totalPingLatency <= 0) {
                return Integer.MAX_VALUE;
            } else {
                // The divisor is the number of " time=" lines found. Two replies of 20.5 and 31.5
                // ms give 52 / 2 = 26 ms; a single reply of 20.5 ms gives 20.5 ms.
                float returnLatency = totalPingLatency / replies;

                Log.i("SpeedTestTask", "return   " + String.valueOf(returnLatency));
                Log.i("SpeedTestTask", "total   " + String.valueOf(totalPingLatency));
                Log.i("SpeedTestTask", "packet num   " + String.valueOf(count));
                return returnLatency;
            }
        } catch (Exception e) {
            // Only I/O errors are printed. An index or number-format error returns the sentinel
            // with no log.
            if (e instanceof IOException) {
                e.printStackTrace();
            }
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Needs loadingBinding already inflated, so it is called from showLoadingDialog only after the
     * inflate.
     */
    public void applyFullscreenLayout() {
        ScreenUtils.initScreenSize(this);
        ScreenUtils.scaleViewHeightWidth(loadingBinding.gifImage, 580, 580);
    }

    /**
     * Each call inflates a new binding and dialog and replaces the fields. Because the dialog is
     * cancelable, the user can close it while the test keeps running, and onPostExecute dismisses
     * it again.
     */
    public void showLoadingDialog() {
        loadingBinding = WaitPopupBinding.inflate(getLayoutInflater());
        loadingDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        loadingDialog.setContentView(loadingBinding.getRoot());
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        // skipMemoryCache keeps the wait animation out of Glide's memory cache, so each showing
        // decodes it anew.
        Glide.with(this).load(R.drawable.please_wait_gif).skipMemoryCache(true).into(loadingBinding.gifImage);
        applyFullscreenLayout();
        loadingDialog.show();

    }

    /**
     * An inner class, so its steps read and write the activity's binding, speedResults and
     * loadingDialog. The pre and post steps run on the main thread and doInBackground runs on a
     * worker thread.
     */
    class SpeedTestTask extends AsyncTask<Void, Integer, Void> {
        ArrayList<DnsServer> servers;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
            // The server list is loaded on the main thread before the background step starts, so
            // doInBackground only reads it.
            servers = ServerRepository.loadServers(DNSSpeedTestActivity.this);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Servers are pinged one after another. Each ping can wait up to its reply timeout, so
            // the run time grows with the number of servers and with those that have a second
            // address.
            for (int index = 0; index < servers.size(); index++) {
                float primaryLatency = measurePingLatency(servers.get(index).getPrimaryIpv4());

                // -1 marks that the server has no second address, which keeps it apart from a real
                // latency and from the sentinel.
                float secondaryLatency = -1;
                if (!ServerRepository.isBlank(servers.get(index).getSecondaryIpv4())) // checking if we have multiple urls
                {
                    secondaryLatency = measurePingLatency(servers.get(index).getSecondaryIpv4());
                }

                // A server is kept only if neither measurement returned the failure sentinel.
                // secondaryLatency stays -1 when no second measurement was taken.
                if (primaryLatency != Integer.MAX_VALUE && secondaryLatency != Integer.MAX_VALUE) {
                    // With a second address, 20 ms and 30 ms average to 25 ms. Without one, a
                    // primary of 18 ms is kept as 18 ms.
                    if (primaryLatency >= 0 && secondaryLatency >= -1) {
                        float latency = 0;
                        if (secondaryLatency == -1) {
                            latency = primaryLatency;
                        } else {
                            latency = (primaryLatency + secondaryLatency) / 2;
                        }
                        // The list is appended on the worker thread. The new adapter in
                        // onPostExecute is the step that shows these results.
                        speedResults.add(new PingResult(servers.get(index), latency));
                    }
                }
                // Reports the number of servers done so far. onProgressUpdate only calls super, so
                // nothing on screen shows this progress.
                publishProgress(index + 1);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sorting happens before the adapter is built, so row 0 is the fastest server and row
            // positions match speedResults indexes.
            sortResultsBySpeed();
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.startTestingButton.setVisibility(View.GONE);
            // A new adapter is created on each run over the same speedResults list, with this
            // activity as context and click listener.
            adapter = new SpeedListAdapter(speedResults, DNSSpeedTestActivity.this, DNSSpeedTestActivity.this);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(DNSSpeedTestActivity.this));
            // The wait dialog is dismissed only after the list is attached, so no empty screen
            // shows between them.
            loadingDialog.dismiss();
            binding.reloadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts ascending by latency with Float.compare, so 40, 12.5 and 25 become 12.5, 25 and 40.
     * Collections.sort is stable, so equal latencies keep the order in which they were measured.
     */
    public void sortResultsBySpeed() {
        Collections.sort(speedResults, new Comparator<PingResult>() {
            public int compare(PingResult p1, PingResult p2) {
                return Float.compare(p1.getLatency(), p2.getLatency());
            }
        });
    }

    @Override
    public void onSpeedSelected(int pos) {
        Intent intent = new Intent(DNSSpeedTestActivity.this, DNSChangerMainActivity.class);
        // pos must be a valid index into speedResults as it was when the adapter was built. A
        // retest detaches the list before it clears the results.
        intent.putExtra("clickPositionData", speedResults.get(pos));
        intent.putExtra("clickPosition", pos);
        startActivity(intent);
    }

    /**
     * Builds a new full-screen dialog with a transparent background on each call and replaces the
     * infoDialog fields.
     */
    public void showInfoDialog() {
        infoDialogBinding = SpeedHelpDialogBinding.inflate(getLayoutInflater());
        infoDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature has to come before setContentView, or the window throws once content is
        // added.
        infoDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(infoDialogBinding.getRoot());
        infoDialog.setCancelable(true);
        infoDialog.show();

        // Every handler bound here only dismisses infoDialog.
        infoDialogBinding.closeImage.setOnClickListener(this::onInfoDialogCloseClick);
        infoDialogBinding.okLayout.setOnClickListener(this::onInfoDialogOkClick);
        infoDialogBinding.closeImage.setOnClickListener(this::onInfoDialogDismissClick);
    }

    private void onInfoDialogDismissClick(View view) {
        infoDialog.dismiss();
    }

    private void onInfoDialogOkClick(View view) {
        infoDialog.dismiss();
    }

    private void onInfoDialogCloseClick(View view) {
        infoDialog.dismiss();
    }


    /**
     * Picks one of several exits. If a preloaded interstitial is present, it is shown under the
     * cap. Otherwise, when on-demand loading is enabled, one is loaded with a progress dialog.
     * Otherwise the activity finishes at once. Each finish after an ad is preceded by
     * loadDefaultInterstitial, so the next screen has one preloaded.
     */
    @Override
    public void onBackPressed() {
        // Zeroes the shared static counter when the reset flag is "0", before the counter is used
        // and then incremented below.
        if (adResetFlag.equalsIgnoreCase("0")) {
            backPressCount = 0;
        }
        if (backPressCount % 1 == 0) {
            try {
                // The ad path is taken only when a preloaded ad exists and the back ad unit ID is
                // not "11". skipAppOpenAd is set true before the show, and every dismissal,
                // failure or capped exit sets it back to false.
                if (InterstitialManager.interstitialAd != null && !SplashActivity.speedTestBackInterstitial.equalsIgnoreCase("11")) {
                    MyApplication.skipAppOpenAd = true;
                    InterstitialManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed

                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            ScreenUtils.adShowCount += 1;
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError error) {
                            // Called when fullscreen content failed to show
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            InterstitialManager.interstitialAd = null;
                        }
                    });
                    // Frequency cap: within adWindowMs of adWindowStart, at most `maxAdsPerWindow` interstitials
                    // are shown. Each dismissal adds one to adShowCount. Once the window has passed,
                    // the count and the window start are reset.
                    if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                        if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                            InterstitialManager.interstitialAd.show(this);
                        } else {
                            MyApplication.skipAppOpenAd = false;
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            finish();
                        }
                    } else {
                        // Once the window has run out, a new window starts now with a count of 0,
                        // so this show is always allowed. Its dismissal makes the count 1.
                        ScreenUtils.adShowCount = 0;
                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                        InterstitialManager.interstitialAd.show(this);
                    }
                } else {
                    // With no preloaded ad, the activity finishes at once unless the ad unit ID is
                    // not "11" and adsLoadingFlgActivity is "1", in which case an ad is loaded on
                    // demand.
                    if (!SplashActivity.speedTestBackInterstitial.equalsIgnoreCase("11")) {
                        if (SplashActivity.adsLoadingFlgActivity.equalsIgnoreCase("1")) {
                            ProgressDialog progressDialog = new ProgressDialog(this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Showing Ads...");
                            // The progress dialog appears only when the cap would let the ad show.
                            // If the cap is reached, the load still runs without it, and
                            // onAdLoaded then finishes without showing.
                            if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                                if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                    progressDialog.show();
                                }
                            } else {
                                progressDialog.show();
                            }
                            // speedTestBackInterstitial is passed as the ad unit ID, the same
                            // value compared with "11" above.
                            InterstitialAd.load(DNSSpeedTestActivity.this, SplashActivity.speedTestBackInterstitial, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed

                                            MyApplication.skipAppOpenAd = false;
                                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                            ScreenUtils.adShowCount += 1;
                                            finish();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError error) {
                                            // Called when fullscreen content failed to show
                                            MyApplication.skipAppOpenAd = false;

                                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                            finish();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when fullscreen content is shown.
                                        }
                                    });
                                    // Set only after the ad has loaded and its callbacks are
                                    // attached, just before the capped show.
                                    MyApplication.skipAppOpenAd = true;

                                    if (SystemClock.elapsedRealtime() - ScreenUtils.adWindowStart < ScreenUtils.adWindowMs) {
                                        if (ScreenUtils.adShowCount < ScreenUtils.maxAdsPerWindow) {
                                            interstitialAd.show(DNSSpeedTestActivity.this);
                                        } else {
                                            MyApplication.skipAppOpenAd = false;
                                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                            finish();
                                        }
                                    } else {
                                        ScreenUtils.adShowCount = 0;
                                        ScreenUtils.adWindowStart = SystemClock.elapsedRealtime();
                                        interstitialAd.show(DNSSpeedTestActivity.this);
                                    }
                                    // Runs after show() is called or finish() is requested, and
                                    // closes the progress dialog if it was shown.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }

                                // A failed load dismisses the progress dialog and leaves the
                                // screen. skipAppOpenAd is not changed on this path.
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // Handle the error
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                    InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                                    finish();
                                }
                            });
                        } else {
                            InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                            finish();
                        }
                    } else {
                        InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                        finish();
                    }
                }


            } catch (Exception e) {
                InterstitialManager.loadDefaultInterstitial(getApplicationContext());
                finish();
            }
        } else {
            finish();
        }
        // This is a static count, so it persists across instances of this activity until adResetFlag
        // "0" resets it.
        backPressCount++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DnsSpeedTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Builds an adapter over the empty list so onResume has one to refresh. The RecyclerView
        // gets an adapter only in onPostExecute.
        adapter = new SpeedListAdapter(speedResults, this, this);
        binding.startTestingButton.setOnClickListener(this::onStartTestClick);
        binding.helpImage.setOnClickListener(this::onInfoButtonClick);
        binding.reloadButton.setOnClickListener(this::onRetestClick);
        // The toolbar back button is debounced, then takes the same ad path as the system back.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so a new native ad is requested each time the screen returns. The
        // container stays hidden until an ad arrives.
        nativeAdContainer = findViewById(R.id.flNativeAds);
        nativeAdContainer.setVisibility(View.GONE);
        // Colors come from static strings parsed with Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse.
        nativeAdContainer.setBackgroundColor(Color.parseColor(SplashActivity.nativeBgColor));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor(SplashActivity.nativeBtnColor));
        bindNativeAdViews();

        if (SplashActivity.showExtraBanner) {
            loadBannerAd();
        }
        if (adapter != null) {
            adapter.refresh();
        }
    }

    private void onRetestClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // doInBackground only appends, so results from the previous run must be cleared first. The
        // list is detached meanwhile; onPostExecute attaches a new adapter with the new results.
        binding.recyclerView.setAdapter(null);
        speedResults.clear();
        // A new task is created because an AsyncTask instance can be executed only once.
        new SpeedTestTask().execute();
    }

    /**
     * Called on each resume, so it removes the old view and destroys the previous AdView before
     * creating a new one.
     */
    private void loadBannerAd() {
        bannerAdContainer = findViewById(R.id.ad_view_container2);
        bannerAdContainer.removeAllViews();
        if (bannerAdView != null) bannerAdView.destroy();
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(SplashActivity.bannerDnsSpeedTopExt);
        bannerAdContainer.addView(bannerAdView);

        AdSize adSize = getAdaptiveBannerSize();
        bannerAdView.setAdSize(adSize);

        View layAdsSpace = findViewById(R.id.layADs2);
        ViewGroup.LayoutParams layoutParams = layAdsSpace.getLayoutParams();
        // The reserved space is set to the banner's height, converted from dp to pixels, before
        // the ad loads.
        layoutParams.height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);

        bannerAdView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void onInfoButtonClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        showInfoDialog();
    }

    private void loadNativeAd() {

        // Video assets in the native ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        nativeAdLoader = new AdLoader.Builder(DNSSpeedTestActivity.this, SplashActivity.nativeIdInternetSpeed)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("TAG", "onAdFailedToLoad: ");
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // The previous native ad is destroyed before the new one replaces it.
                        if (loadedNativeAd != null) loadedNativeAd.destroy();
                        loadedNativeAd = nativeAd;
                        // The view is filled only when the loader reports that it has finished
                        // loading, and nativeAdView must already be bound by bindNativeAdViews.
                        if (!nativeAdLoader.isLoading()) {
                            nativeAdContainer.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd, nativeAdView);
                        }
                    }
                })
                .build();

        nativeAdLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Registers each asset view with the NativeAdView before loading, so populateNativeAdView can
     * read them back by role.
     */
    private void bindNativeAdViews() {
        nativeAdView = findViewById(R.id.ad_view);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        loadNativeAd();
    }

    /**
     * The casts assume the layout's view types: TextView, Button, ImageView and RatingBar. A
     * missing icon, rating or advertiser is set INVISIBLE, so its space in the layout is kept.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(SplashActivity.nativeTextColor));
        ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(SplashActivity.nativeTextColor));
        adView.getCallToActionView().setBackgroundColor(Color.parseColor(SplashActivity.nativeBtnColor));

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset is filled, and ties the ad to the view whose asset views were
        // registered.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Debounced the same way as the other buttons. A second tap within 1000 ms does not start a
     * second run.
     */
    private void onStartTestClick(View view) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        new SpeedTestTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last banner and native ad. Earlier ones were destroyed when they were
        // replaced.
        if (bannerAdView != null) bannerAdView.destroy();
        if (loadedNativeAd != null) loadedNativeAd.destroy();
    }
}
