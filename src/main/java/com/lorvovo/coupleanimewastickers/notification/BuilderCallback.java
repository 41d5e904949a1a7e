/*
 * OneSignal received-handler that posts its own notification. notificationReceived makes sure the
 * channel exists on Android O and later, stores the push and a fresh ID in fields, then runs three
 * Extender classes that call back into customizeBuilder, decorateBuilder and extendBuilder before
 * notify. Those three methods read the stored fields, so they only make sense during
 * notificationReceived. openIntent decides what a tap opens and is shared with
 * NotificationForegroundListener.
 */
package com.lorvovo.coupleanimewastickers.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lorvovo.coupleanimewastickers.R;
import com.lorvovo.coupleanimewastickers.activity.SplashActivity;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Builds and shows an arriving push. The three Extenders run customizeBuilder (icon and texts),
 * decorateBuilder (style) and extendBuilder (what a tap opens).
 */
public class BuilderCallback implements OneSignal.NotificationReceivedHandler {
    private static final String CHANNEL_ID = "push";
    /**
     * A static counter, so every push gets a new ID across instances. Each push then shows
     * separately and gets its own PendingIntent request code.
     */
    private static int nextId = 1;
    private final Context context;
    private OSNotification notification;
    private int notificationId;

    public BuilderCallback(Context context) {
        this.context = context;
    }

    /** VKINFTCH_WebActivity with the push's link and type, or the start screen without a link. */
    static Intent openIntent(Context context, OSNotification notification) {
        JSONObject data = notification.getAdditionalData();
        // optString with a null fallback gives null when there is no "link" key.
        String link = data == null ? null : data.optString("link", null);
        if (NotificationUtils.isNullOrEmpty(link)) {
            // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from a non-activity
            // context.
            return new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return new Intent(context, VKINFTCH_WebActivity.class)
                .putExtra("link", link)
                .putExtra("type", data.optString("type"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void notificationReceived(Context ignored, OSNotification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same ID is a no-op, so this can run
            // on every push.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        this.notification = notification;
        // Both fields must be set before the extend calls, since the Extenders read them back
        // through this object.
        notificationId = nextId++;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .extend(new CustomizeBuilderCallback(this))
                .extend(new DecorateBuilderCallback(this))
                .extend(new ExtendBuilderCallback(this));
        manager.notify(notificationId, builder.build());
    }

    public void customizeBuilder(NotificationCompat.Builder builder) {
        builder.setSmallIcon(R.drawable.small_icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody());
    }

    public void decorateBuilder(NotificationCompat.Builder builder) {
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()))
                .setAutoCancel(true);
    }

    public void extendBuilder(NotificationCompat.Builder builder) {
        // Using notificationId as the request code keeps each PendingIntent distinct. With a
        // shared code, FLAG_UPDATE_CURRENT would rewrite earlier notifications' extras.
        // FLAG_IMMUTABLE meets the mutability flag Android 12 requires.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId,
                openIntent(context, notification),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
