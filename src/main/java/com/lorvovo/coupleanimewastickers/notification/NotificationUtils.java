/*
 * Null-tolerant string checks in which null and a zero-length string both count as empty.
 */
package com.lorvovo.coupleanimewastickers.notification;

public class NotificationUtils {

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public static boolean isNotEmpty(String string) {
        return !isNullOrEmpty(string);
    }

}
