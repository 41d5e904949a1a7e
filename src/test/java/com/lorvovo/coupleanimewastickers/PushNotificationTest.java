/*
 * Feeds notifications straight into OneSignal.receiveNotification and checks what the notification
 * manager shadow received: the title, the big text and the target of the content intent. A link in
 * the data sends the tap to VKINFTCH_WebActivity, and no link sends it to SplashActivity. The link
 * test then walks the web screen's Back through three flag settings stored in the bdcPref shared
 * preferences.
 */
package com.lorvovo.coupleanimewastickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.lorvovo.coupleanimewastickers.activity.ExitActivity;
import com.lorvovo.coupleanimewastickers.activity.SplashActivity;
import com.lorvovo.coupleanimewastickers.notification.VKINFTCH_WebActivity;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A push handed to OneSignal is shown, and its tap opens its link or the app. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private static Notification push(JSONObject data) {
        Application app = RuntimeEnvironment.getApplication();
        OneSignal.receiveNotification(app, new OSNotification("Title", "Body", data));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is expected per call, so push relies on the notification
        // manager being empty when it runs.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void pushWithLinkOpensWebScreenAndBackFollowsExitFlags() throws Exception {
        MockWebServer server = TestSupport.serveConfig(
                "apexnotifi_exitin$1#apexfull_notific$1#apexfull_webnotif$ca-app-pub-test/web");
        try {
            // The server only has to live while the splash fetches its config; it is shut down
            // once the splash has asked for its next screen or the 60 seconds run out.
            TestSupport.startAppUntilNext(60_000);
        } finally {
            server.shutdown();
        }
        String link = "https://127.0.0.1/news";
        Notification n = push(new JSONObject().put("link", link).put("type", "1"));
        assertEquals("Title", shadowOf(n).getContentTitle());
        assertEquals("Body", shadowOf(n).getBigText());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(VKINFTCH_WebActivity.class.getName(), open.getComponent().getClassName());

        VKINFTCH_WebActivity web = TestSupport.launch(VKINFTCH_WebActivity.class, open);
        // The page loads after a delay: nothing at first, then the link once 3100 ms of looper
        // time have passed.
        assertNull(shadowOf(web.webView).getLastLoadedUrl());
        TestSupport.advance(3100);
        assertEquals(link, shadowOf(web.webView).getLastLoadedUrl());

        web.onBackPressed();
        assertEquals(ExitActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // The on-demand interstitial flag that the splash stores: Back waits for the ad, then exits.
        web.getSharedPreferences("bdcPref", 0).edit().putString("apexfull_onexitnotifi", "1")
                .putString("ads_loading_flg_activity", "1").commit();
        ShadowDialog.reset();
        // With the on-demand flag set, Back first shows a ProgressDialog and opens the exit screen
        // only after the looper moves on 10 ms.
        web.onBackPressed();
        assertTrue("Back did not wait for the ad", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        TestSupport.advance(10);
        assertEquals(ExitActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        web.getSharedPreferences("bdcPref", 0).edit().putString("apexnotifi_exitin", "0")
                .putString("apexfull_onexitnotifi", "0").commit();
        // With both exit flags off, Back no longer opens the exit screen, and the web screen
        // finishes instead.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pushWithoutLinkOpensStartScreen() throws Exception {
        // Without a link key in the data, the tap is expected to reopen the app at its splash.
        Notification n = push(new JSONObject().put("type", "1"));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
