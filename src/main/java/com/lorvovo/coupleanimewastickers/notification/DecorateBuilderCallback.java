/*
 * Adapts a BuilderCallback to NotificationCompat.Extender, so that Builder.extend runs the
 * callback's decorateBuilder step on the builder and then returns that same builder.
 */
package com.lorvovo.coupleanimewastickers.notification;

import androidx.core.app.NotificationCompat;

public final class DecorateBuilderCallback implements NotificationCompat.Extender {

    public final BuilderCallback callback;

    public DecorateBuilderCallback(BuilderCallback callback) {
        this.callback = callback;
    }

    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        callback.decorateBuilder(builder);
        return builder;
    }
}
