/*
 * Shows the device's network details and a live chart of upload and download speed, with banner
 * and native ads around them. onCreate reads the IP address, device name, SSID and gateway from
 * WifiManager, starts IpFetchTask to fill in the internet IP, then sets up the chart and adds a
 * zero point to it. onResume loads the ads, keeps the screen on and starts TrafficMonitor with
 * speedListener. Each speed update moves to the UI thread, sets the speed labels and adds one
 * point to each series through updateChart. onStop stops the monitor and drops the listener, and
 * onDestroy releases the ads.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.binding.StartBinding;
import com.lorvovo.coupleanimewastickers.listener.TrafficListener;
import com.lorvovo.coupleanimewastickers.util.InterstitialManager;
import com.lorvovo.coupleanimewastickers.util.IpFetchTask;
import com.lorvovo.coupleanimewastickers.util.ScreenUtils;
import com.lorvovo.coupleanimewastickers.util.TrafficMonitor;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Download points in KiB/s; each entry's x is its position in the list, so x runs 0, 1, 2… and
     * this list backs chart dataset 0.
     */
    ArrayList<Entry> downloadEntries = new ArrayList<>();
    /**
     * Upload points, built the same way as downloadEntries and backing chart dataset 1.
     */
    ArrayList<Entry> uploadEntries = new ArrayList<>();
    StartBinding binding;
    Context context;
    /**
     * Created once in onCreate, started in each onResume and stopped in onStop, so it only
     * measures while the activity is visible.
     */
    TrafficMonitor networkMonitor;
    WifiManager wifiManager;
    private FrameLayout adViewContainer;
    AdView adView;
    public NativeAdView nativeAdView;
    NativeAd loadedNativeAd;
    /**
     * Shared by both buttons in onClick, so a tap on either one blocks taps on the other for 1000
     * ms as well.
     */
    public long lastClickTime = 0;
    private FrameLayout nativeAdsContainer;
    private AdLoader adLoader;

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.75 gives 392.7, which the int cast cuts to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns null when there is no active network; onCreate uses that null as its offline check.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * Needs the content view to be set first, because the asset views are looked up inside
     * nativeAdView. It is called from every onResume, so each resume starts a new native ad load.
     */
    private void bindNativeAdViews() {
        nativeAdView = findViewById(R.id.ad_view);
        // Set the ad assets.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        loadNativeAd();
    }

    /**
     * Destroys any earlier banner and empties the container before making a new one, because
     * onResume can run this many times in one activity's life.
     */
    private void loadBannerAd() {
        adViewContainer = findViewById(R.id.ad_view_container2);
        adViewContainer.removeAllViews();
        if (adView != null) adView.destroy();
        adView = new AdView(this);
        adView.setAdUnitId(SplashActivity.bannerSpeedTopExt);

        adViewContainer.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        View adContainer = findViewById(R.id.layADs2);
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Sets the outer container to the ad's height, converted from dp to px, so the layout
        // holds that space before the ad arrives.
        layoutParams.height = (int) ScreenUtils.dpToPx(adSize.getHeight(), this);
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void loadNativeAd() {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        // Video in the native ad starts with sound, because setStartMuted is false.
        adLoader = new AdLoader.Builder(StartActivity.this, SplashActivity.nativeIdStart)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("TAG", "onAdFailedToLoad: ");
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Each newly loaded ad replaces the last one, which is destroyed first so
                        // only one native ad is held at a time.
                        if (loadedNativeAd != null) loadedNativeAd.destroy();
                        loadedNativeAd = nativeAd;
                        // The ad is only shown once the loader says it has stopped loading; until
                        // then the container stays GONE, as onResume set it.
                        if (!adLoader.isLoading()) {
                            nativeAdsContainer.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd, nativeAdView);
                        }


                    }
                }).build();
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Copies the ad's text into the views bound in bindNativeAdViews and colours them with hex
     * strings from SplashActivity; Color.parseColor throws IllegalArgumentException if a string is
     * not a valid colour.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {


        MediaContent mediaContent = nativeAd.getMediaContent();
        mediaContent.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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
        // Optional assets are hidden when the ad doesn't provide them.

        NativeAd.Image icon = nativeAd.getIcon();
        // INVISIBLE rather than GONE keeps the space of a missing icon, so the rest of the ad
        // layout does not shift; the star rating and advertiser below work the same way.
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

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }


    /**
     * TrafficMonitor calls this with byte-per-second rates; the work is sent to runOnUiThread so
     * the views and the chart are only touched on the main thread.
     */
    private TrafficListener speedListener = new TrafficListener() {
        @Override
        public void onSpeedUpdate(double upBytesPerSecond, double downBytesPerSecond) {


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String upSpeedFormatted = InterstitialManager.formatTraffic(upBytesPerSecond, false);
                    String downSpeedFormatted = InterstitialManager.formatTraffic(downBytesPerSecond, false);
                    binding.downSpeed.setText(downSpeedFormatted);
                    binding.uploadSpeed.setText(upSpeedFormatted);
                    // The cast applies before the division, so this is integer division into whole
                    // KiB/s; for example, 5000.7 B/s becomes 5000 / 1024 = 4.
                    Integer download = (int) downBytesPerSecond / 1024;
                    Integer upload = (int) upBytesPerSecond / 1024;
                    // Shows at most 5 x units and scrolls to the newest x before the point is
                    // added, so the view follows the latest samples.
                    binding.chart.setVisibleXRangeMaximum(5);
                    binding.chart.moveViewToX(downloadEntries.size());

                    // The KiB/s values go onto a left axis fixed to -50..1024 in onCreate, so
                    // rates above 1024 KiB/s are drawn past the top of the chart.
                    updateChart(10, 180f, download, upload);
                }
            });

        }
    };

    /**
     * Adds one point to each series with x equal to the list's current size. The first call, from
     * onCreate, builds and styles both datasets; each later call hands the grown lists back to the
     * existing datasets and redraws.
     */
    private void updateChart(int n, float range, float downloadValue, float uploadValue) {

        // The drawable given to each Entry is not drawn, because setDrawIcons(false) is set when
        // the datasets are built.
        downloadEntries.add(downloadEntries.size(), new Entry(downloadEntries.size(), downloadValue, getResources().getDrawable(R.drawable.fade_blue)));

        uploadEntries.add(uploadEntries.size(), new Entry(uploadEntries.size(), uploadValue, getResources().getDrawable(R.drawable.fade_red)));

        // Chart data only exists after the first call, so that call goes to the else branch and
        // creates it.
        if (binding.chart.getData() != null &&
                binding.chart.getData().getDataSetCount() > 0) {

            // Index 0 is download and index 1 is upload because of the order the sets are added to
            // dataSets below; changing that order would swap the series.
            LineDataSet downloadSet = (LineDataSet) binding.chart.getData().getDataSetByIndex(0);
            downloadSet.setValues(downloadEntries);
            downloadSet.notifyDataSetChanged();
            LineDataSet uploadSet = (LineDataSet) binding.chart.getData().getDataSetByIndex(1);
            uploadSet.setValues(uploadEntries);
            uploadSet.notifyDataSetChanged();


            // Data set, chart data and chart are each told about the change in turn so the axis
            // bounds are worked out again, and invalidate then redraws.
            binding.chart.getData().notifyDataChanged();
            binding.chart.notifyDataSetChanged();
            binding.chart.invalidate();

        } else {

            // create a dataset and give it a type
            LineDataSet downloadSet = new LineDataSet(downloadEntries, "Download");
            LineDataSet uploadSet = new LineDataSet(uploadEntries, "Upload");

            downloadSet.setDrawIcons(false);
            uploadSet.setDrawIcons(false);

            downloadSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            uploadSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            downloadSet.enableDashedLine(10f, 5f, 0f);
            uploadSet.enableDashedLine(10f, 5f, 0f);
            downloadSet.setColor(Color.BLUE);
            uploadSet.setColor(Color.RED);
            downloadSet.setCircleColor(Color.BLACK);
            uploadSet.setCircleColor(Color.BLACK);
            downloadSet.setLineWidth(1f);
            uploadSet.setLineWidth(1f);
            downloadSet.setCircleRadius(3f);
            uploadSet.setCircleRadius(3f);
            downloadSet.setDrawCircleHole(false);
            uploadSet.setDrawCircleHole(false);
            downloadSet.setDrawCircles(false);
            uploadSet.setDrawCircles(false);
            downloadSet.setFormLineWidth(1f);
            downloadSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            downloadSet.setFormSize(15f);
            uploadSet.setFormLineWidth(1f);
            uploadSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            uploadSet.setFormSize(15f);

            downloadSet.setValueTextSize(9f);
            uploadSet.setValueTextSize(9f);
            downloadSet.enableDashedHighlightLine(10f, 5f, 0f);
            uploadSet.enableDashedHighlightLine(10f, 5f, 0f);

            downloadSet.setDrawFilled(true);
            // The fill goes down to the left axis minimum, -50, so the shaded area reaches a
            // little below the zero line.
            downloadSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return binding.chart.getAxisLeft().getAxisMinimum();
                }
            });
            uploadSet.setDrawFilled(true);
            uploadSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return binding.chart.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                downloadSet.setFillDrawable(drawable);
            } else {
                downloadSet.setFillColor(Color.BLACK);
            }
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                uploadSet.setFillDrawable(drawable);
            } else {
                uploadSet.setFillColor(Color.BLACK);
            }

            List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

            dataSets.add(downloadSet);
            dataSets.add(uploadSet);


            ChartData<ILineDataSet> data = new LineData(dataSets);
            binding.chart.setData(data);
            // This turns off the value labels on every point; it acts on the data object that has
            // just been attached to the chart.
            data.setDrawValues(false);


        }

    }

    ArrayList<Entry> vals = new ArrayList<Entry>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view-binding root must be set before any findViewById call, including the ad lookups
        // in onResume.
        binding = StartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        binding.header.title.setText("Network Info");
        binding.header.backButton.setOnClickListener(this);
        binding.info.setOnClickListener(this);
        networkMonitor = new TrafficMonitor(TrafficMonitor.NetworkType.ALL);
        NetworkInfo networkInfo = getNetworkInfo(context);

        // With no active network, only a toast is shown and the IP, router and name fields keep
        // their layout defaults.
        if (networkInfo != null) {
            wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            // Formatter.formatIpAddress turns WifiManager's int IPv4 address into dotted form.
            String ip = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
            binding.deviceIp.setText(ip);

            binding.deviceName.setText(Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME));
            String ssid = wifiManager.getConnectionInfo().getSSID();
            // The SSID is shown when it is empty or anything other than the "<unknown ssid>"
            // placeholder. For example, "<unknown ssid>" gives false || false and is skipped,
            // while a named network gives true and is shown with the quotes getSSID adds.
            if (ssid.equals("") || !ssid.equals("<unknown ssid>")) {
                binding.router.setText(ssid);
            }
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            // The gateway address from DHCP is shown as the router IP.
            binding.routerIp.setText(Formatter.formatIpAddress(dhcp.gateway));

            // IpFetchTask runs on its own, and the internet IP label is filled in whenever its
            // result arrives.
            IpFetchTask ipFetchTask = new IpFetchTask(new IpFetchTask.ResultListener() {
                @Override
                public void onResult(String result) {

                    binding.internetIp.setText(result);
                }
            });
            ipFetchTask.execute();

        } else {
            Toast.makeText(context, "Please check the internet connection", Toast.LENGTH_SHORT).show();
        }

        binding.chart.setBackgroundColor(Color.WHITE);

        binding.chart.getDescription().setEnabled(false);
        // Touch is off, so the chart is only scrolled by the code, through moveViewToX in
        // speedListener.
        binding.chart.setTouchEnabled(false);
        binding.chart.setDrawGridBackground(false);
        binding.chart.setDragEnabled(true);
        binding.chart.setScaleEnabled(false);
        binding.chart.setPinchZoom(false);
        binding.chart.setScrollContainer(true);
        binding.chart.setHorizontalScrollBarEnabled(true);
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setEnabled(false);
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setEnabled(false);
        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // A fixed axis range keeps the vertical scale the same as new points arrive, instead of
        // rescaling with each sample.
        leftAxis.setAxisMaximum(1024f);
        leftAxis.setAxisMinimum(-50f);

        LimitLine indexLimitLine = new LimitLine(9f, "Index 10");
        indexLimitLine.setLineWidth(4f);
        indexLimitLine.enableDashedLine(10f, 10f, 0f);
        indexLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        indexLimitLine.setTextSize(10f);

        LimitLine upperLimitLine = new LimitLine(150f, "Upper Limit");
        upperLimitLine.setLineWidth(4f);
        upperLimitLine.enableDashedLine(10f, 10f, 0f);
        upperLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upperLimitLine.setTextSize(10f);

        LimitLine lowerLimitLine = new LimitLine(-30f, "Lower Limit");
        lowerLimitLine.setLineWidth(4f);
        lowerLimitLine.enableDashedLine(10f, 10f, 0f);
        lowerLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lowerLimitLine.setTextSize(10f);


        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        // Only the upper (150) and lower (-30) limit lines are attached to the left axis.
        leftAxis.addLimitLine(upperLimitLine);
        leftAxis.addLimitLine(lowerLimitLine);

        // Adds a zero point at x = 0 so both datasets exist before the first speed update calls
        // updateChart.
        updateChart(20, 180f, 0, 0);

        Legend legend = binding.chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The native ad container starts hidden on each resume and is shown only in
        // onNativeAdLoaded.
        nativeAdsContainer = findViewById(R.id.flNativeAds);
        nativeAdsContainer.setVisibility(View.GONE);
        // Background and attribution colours are parsed from SplashActivity's strings each time,
        // so a bad colour string throws here.
        nativeAdsContainer.setBackgroundColor(Color.parseColor(SplashActivity.nativeBgColor));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor(SplashActivity.nativeBtnColor));
        bindNativeAdViews();
        // The banner is only made when SplashActivity.showExtraBanner is set; otherwise adView
        // stays null.
        if (SplashActivity.showExtraBanner) {
            loadBannerAd();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The monitor is started before the listener is attached, so any sample reported in
        // between does not reach the chart.
        networkMonitor.start();
        networkMonitor.setListener(speedListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This undoes onResume's keep-screen-on flag and its monitoring. The chart lists are kept,
        // so after a resume the new points carry on from the last x.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        networkMonitor.stop();
        networkMonitor.clearListener();
    }

    @Override
    public void onClick(View v) {
        // Taps that come less than 1000 ms after the last accepted tap are ignored, so the info
        // screen cannot be opened twice by a quick double tap.
        if (v.getId() == R.id.info) {
               if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                   return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            startActivity(new Intent(StartActivity.this, InfoActivity.class));
        } else if (v.getId() == R.id.back_btn) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // The back button uses the same debounce before calling onBackPressed.
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both ad objects can be null here if no load ever finished or the banner was never made,
        // hence the checks.
        if (adView != null) adView.destroy();
        if (loadedNativeAd != null) loadedNativeAd.destroy();
    }
}
