/*
 * Serves two colour values, lets the splash finish, then opens Home with the splash's intent and
 * reads the backgrounds of two views.
 */
package com.lorvovo.coupleanimewastickers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.lorvovo.coupleanimewastickers.activity.MainActivity;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Values of the served config reach the screen that reads them. */
@RunWith(RobolectricTestRunner.class)
public class ConfigReachesScreensTest {

    private static int background(MainActivity home, int id) {
        // The cast throws unless the background is a plain ColorDrawable, which also fails the
        // test.
        return ((ColorDrawable) home.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void homeTakesServedColours() throws Exception {
        MockWebServer server = TestSupport.serveConfig("nativeBgColor$123456#nativeBtnColor$654321");
        Intent next;
        try {
            next = TestSupport.startAppUntilNext(60_000);
        } finally {
            server.shutdown();
        }
        MainActivity home = TestSupport.launch(MainActivity.class, next);
        // Six hex digits come back opaque: "123456" gives 0xFF123456, so an alpha byte of FF is
        // added to the served value.
        assertEquals(0xFF123456, background(home, R.id.flNativeAds));
        assertEquals(0xFF654321, background(home, R.id.ad_attribution));
    }
}
