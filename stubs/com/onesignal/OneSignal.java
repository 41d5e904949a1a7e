// Stand-in for OneSignal push: keeps the app's handlers; receiveNotification plays the push server.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    /** Builds and shows a push as it arrives (given to setNotificationWillShowInForegroundHandler). */
    public interface NotificationReceivedHandler {
        void notificationReceived(Context context, OSNotification notification);
    }

    /** Called when the user opens a push (given to setNotificationOpenedHandler). */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotification notification);
    }

    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;

    /**
     * This is ignored, while the real SDK sets its log levels.
     */
    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void setNotificationWillShowInForegroundHandler(NotificationReceivedHandler handler) {
        receivedHandler = handler;
    }

    public static void setNotificationOpenedHandler(NotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    /**
     * initWithContext and setAppId do nothing here, while the real SDK starts and registers the
     * device for push.
     */
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    /** The push server's part: hands one notification to the received handler. */
    public static void receiveNotification(Context context, OSNotification notification) {
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(context, notification);
        }
    }
}
