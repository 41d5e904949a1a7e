/*
 * Opens whatever a tap on the posted notification would open, through BuilderCallback.openIntent,
 * whose FLAG_ACTIVITY_NEW_TASK lets the stored context start it even when it is not an activity.
 */
package com.lorvovo.coupleanimewastickers.notification;

import android.content.Context;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/** A push opened through OneSignal leads where its notification's tap does. */
public class NotificationForegroundListener implements OneSignal.NotificationOpenedHandler {
    private final Context context;

    public NotificationForegroundListener(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotification notification) {
        context.startActivity(BuilderCallback.openIntent(context, notification));
    }
}
