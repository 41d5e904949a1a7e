/*
 * Adapts a BuilderCallback to NotificationCompat.Extender, so that Builder.extend runs the
 * callback's customizeBuilder step on the builder and then returns that same builder.
 */
package com.lorvovo.coupleanimewastickers.notification;

import androidx.core.app.NotificationCompat;

public final class CustomizeBuilderCallback implements NotificationCompat.Extender {

    public final BuilderCallback callback;

    public CustomizeBuilderCallback(BuilderCallback callback) {
        this.callback = callback;
    }

    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        callback.customizeBuilder(builder);
        return builder;
    }
}
