/*
 * Application subclass that starts the ad SDK and OneSignal push handling, and shows app open ads
 * when the process comes back to the foreground. Activity lifecycle callbacks record the most
 * recently started activity in currentActivity. The process lifecycle observer reacts to ON_START
 * by asking the inner AppOpenManager to show a cached ad on that activity. AppOpenManager keeps at
 * most one loaded ad, with flags for loading and showing. Showing an ad consumes it, and once the
 * ad is dismissed or fails to show, the next one starts loading. Other screens can call
 * showAdIfAvailable with a listener to learn when the ad flow is over.
 */
package com.lorvovo.coupleanimewastickers.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.lorvovo.coupleanimewastickers.notification.BuilderCallback;
import com.lorvovo.coupleanimewastickers.notification.NotificationForegroundListener;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import java.util.Date;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Created in onCreate; onActivityStarted reads its isShowingAd, so it must exist before the
     * first activity starts.
     */
    public AppOpenManager appOpenManager;
    /**
     * Replaced on every fetchAd call that gets past its guard; it holds the callback for the most
     * recent load.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * When true, onMoveToForeground shows no app open ad; this class only reads it.
     */
    public static boolean skipAppOpenAd;
    /**
     * Last activity started while no ad was showing; the foreground ad is shown on it, and consent
     * ad requests are built from it.
     */
    public Activity currentActivity;

    /**
     * The listener runs at once when no fresh ad is cached, or after the ad is dismissed or fails
     * to show; if an ad is already showing, the call returns and the listener is never invoked.
     */
    public void showAdIfAvailable(Activity activity, final OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenManager.showAdIfAvailableWithCallback(activity, onShowAdCompleteListener);
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, started activities are not recorded, so currentActivity keeps
        // the activity from before the ad.
        if (appOpenManager.isShowingAd) {
            return;
        }
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered first so that currentActivity is tracked from the first activity onward.
        registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Process-wide observer: onMoveToForeground runs when the app as a whole reaches ON_START,
        // not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenManager = new AppOpenManager();

        // Verbose logging to logcat, with no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // Notifications that arrive while the app is in the foreground go to BuilderCallback;
        // opened notifications go to NotificationForegroundListener.
        OneSignal.setNotificationWillShowInForegroundHandler(new BuilderCallback(this));
        OneSignal.setNotificationOpenedHandler(new NotificationForegroundListener(this));
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

    }

    /**
     * Inner class that loads and shows app open ads.
     */
    public class AppOpenManager {

        /**
         * Null when no ad is loaded or after one has been shown; being null is what lets fetchAd
         * load a new one.
         */
        private AppOpenAd appOpenAd = null;
        /**
         * True from AppOpenAd.load until its callback fires, so fetchAd never starts a second load
         * while one is in flight.
         */
        private boolean isLoadingAd = false;
        /**
         * Set only when the SDK confirms the ad is on screen, and cleared on dismissal or show
         * failure.
         */
        private boolean isShowingAd = false;
        /**
         * Set when a load fails; nothing in this class clears it.
         */
        public boolean loadFailed;

        /**
         * Time the app open ad was loaded, used to check its age.
         */
        private long loadTime = 0;

        /**
         * Creates and returns ad request.
         */
        private AdRequest buildAdRequest() {
            // If the consent SDK throws, a default request is built instead, so loading still goes
            // ahead.
            try {
                return ConsentSDK.getAdRequest(currentActivity);
            } catch (Exception e) {
                return new AdRequest.Builder().build();
            }
        }


        private void showAdIfAvailable(final Activity activity) {
            // Used by the foreground path, where nothing waits for completion.
            showAdIfAvailableWithCallback(activity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }

        private void showAdIfAvailableWithCallback(final Activity activity, final OnShowAdCompleteListener listener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                return;
            }
            // If the app open ad is not available yet, call the callback then load the ad.
            if (!isAdAvailable()) {
                // The caller is released before the load starts, so it is not held up by the
                // network.
                listener.onShowAdComplete();
                fetchAd(activity);
                return;
            }

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the ad makes isAdAvailable false, so the fetchAd below is not
                    // skipped by its guard.
                    appOpenAd = null;
                    isShowingAd = false;
                    listener.onShowAdComplete();
                    fetchAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    isShowingAd = false;

                    listener.onShowAdComplete();
                    fetchAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(activity);
        }

        /**
         * Checks whether the ad was loaded within the given number of hours.
         */
        private boolean wasLoadedWithin(long numHours) {
            // Example with numHours 4: the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 3
            // h ago (10,800,000 ms) passes; one loaded 5 h ago does not.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /**
         * Check if ad exists and can be shown.
         */
        public boolean isAdAvailable() {
            return appOpenAd != null && wasLoadedWithin(4);
        }

        public void fetchAd(Context context) {
            // The guard keeps at most one load in flight and avoids replacing a cached ad that is
            // still fresh.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    super.onAdLoaded(appOpenAd);
                    appOpenAd = ad;
                    isLoadingAd = false;
                    // The age checked by isAdAvailable is measured from this moment.
                    loadTime = (new Date()).getTime();

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    isLoadingAd = false;
                    loadFailed = true;

                }
            };
            AdRequest request = buildAdRequest();
            // The ad unit ID comes from SplashActivity.appOpen, and the ad is requested in
            // portrait orientation.
            AppOpenAd.load(
                    context, SplashActivity.appOpen, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // No ad is shown over the splash screen or while skipAppOpenAd is set; otherwise a cached
        // ad is shown or a load is started.
        if (!(currentActivity instanceof SplashActivity) && !skipAppOpenAd) {
            appOpenManager.showAdIfAvailable(currentActivity);
        }
    }

}
