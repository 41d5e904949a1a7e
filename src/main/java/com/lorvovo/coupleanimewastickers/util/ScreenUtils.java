/*
 * Scales view sizes from a 1080-pixel-wide design to the device screen and caches the screen
 * dimensions in static fields. It also provides a SIM or network country lookup and a
 * string-chunking helper. scaleWidth, scaleHeight and scaleViewHeightWidth rely on the cached
 * sizes, so initScreenSize must run first. scaleViewByScreen and scaleViewWidth read the display
 * metrics themselves.
 */
package com.lorvovo.coupleanimewastickers.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static int designWidth = 1080;

    public static float dpToPx(float dp, Context context) {
        // densityDpi / 160 is the dp-to-pixel factor; e.g. 480 dpi gives 3.0, so 16 dp becomes 48
        // px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0F);
    }

    public static int readScreenHeight(Context context) {
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return screenHeight;
    }

    public static String getSimCountry(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = telephonyManager.getSimCountryIso();
            // Prefers the SIM's two-letter country code, lowercased, and skips the network
            // fallback on CDMA phones. Returns null when neither source yields two letters or a
            // telephony call throws.
            if (simCountry != null && simCountry.length() == 2)
                return simCountry.toLowerCase(Locale.US);
            if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = telephonyManager.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2)
                    return networkCountry.toLowerCase(Locale.US);
            }
        } catch (Exception e) {}
        return null;
    }

    public static void initScreenSize(Context context) {
        readScreenHeight(context);
        readScreenWidth(context);
    }

    public static int readScreenWidth(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return screenWidth;
    }

    public static int scaleHeight(int height) {
        // Height is scaled against a 1920-pixel design height, e.g. 100 on a 2400-pixel-tall
        // screen gives 125. Integer math truncates, and the result stays 0 until screenHeight is
        // set.
        return screenHeight * height / 1920;
    }

    public static void scaleViewByScreen(Context context, View view, int width, int height) {
        int pixels = context.getResources().getDisplayMetrics().widthPixels;
        int base = designWidth;
        // Both sides scale by screen width over the 1080 design width, which keeps the aspect
        // ratio; e.g. on a 720-pixel-wide screen 540x270 becomes 360x180.
        int scaledWidth = pixels * width / base;
        pixels = pixels * height / base;
        // getLayoutParams() must already be non-null, so the view needs layout parameters before
        // this call.
        view.getLayoutParams().width = scaledWidth;
        view.getLayoutParams().height = pixels;
    }

    public static void scaleViewHeightWidth(View view, int width, int height) {
        view.getLayoutParams().height = scaleHeight(height);
        view.getLayoutParams().width = scaleWidth(width);
    }

    public static int scaleWidth(int width) {
        // Needs screenWidth initialised first.
        return screenWidth * width / designWidth;
    }

    public static void scaleViewWidth(Context context, View view, int width) {
        width = context.getResources().getDisplayMetrics().widthPixels * width / designWidth;
        view.getLayoutParams().width = width;
    }

    public static long adShowCount = 0;
    public static long adWindowMs = 60000;
    public static long adWindowStart = 0;
    public static long maxAdsPerWindow = 4;
    public static List<String> splitIntoChunks(String text, int chunkSize)
    {
        // Capacity is the ceiling of length over chunkSize; e.g. a 10-character text with size 4
        // yields chunks of 4, 4 and 2 characters. Empty text gives an empty list, and chunkSize
        // must be positive because zero divides by zero.
        List<String> result = new ArrayList<>((text.length() + chunkSize - 1) / chunkSize);

        for (int start = 0; start < text.length(); start += chunkSize) {
            result.add(text.substring(start, Math.min(text.length(), start + chunkSize)));
        }
        return result;
    }

}
