/*
 * Runs the launch path three ways: with a good config, with a server error and with no server. In
 * each case the splash must reach MainActivity within the 60 000 ms budget. Only the good case
 * checks storage: each served key lands in the "bdcPref" preferences with its value as a string.
 */
package com.lorvovo.coupleanimewastickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lorvovo.coupleanimewastickers.activity.MainActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its launcher screen, takes the remote config and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void servedConfigIsStoredAndHomeOpens() throws Exception {
        // Three '#'-separated entries, each split at '$'. The last value is read back with
        // getString, so "1" has to be stored as text, not as a number.
        MockWebServer server = TestSupport.serveConfig(
                "home_intertial$ca-app-pub-test/home#banner_maintop$ca-app-pub-test/top#apexnotifi_exitin$1");
        try {
            Intent next = TestSupport.startAppUntilNext(60_000);
            assertNotNull("splash opened no screen", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            SharedPreferences prefs = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
            assertEquals("ca-app-pub-test/home", prefs.getString("home_intertial", null));
            assertEquals("ca-app-pub-test/top", prefs.getString("banner_maintop", null));
            assertEquals("1", prefs.getString("apexnotifi_exitin", null));
        } finally {
            // In finally, so a failed assertion does not leave the server running into later
            // tests.
            server.shutdown();
        }
    }

    @Test
    public void configServerErrorStillOpensHome() throws Exception {
        MockWebServer server = TestSupport.serveConfig(new MockResponse().setResponseCode(500));
        try {
            Intent next = TestSupport.startAppUntilNext(60_000);
            assertNotNull("splash opened no screen", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void configServerDownStillOpensHome() {
        // No config server is started in this test, so the config request gets no answer; the
        // splash must still move on to Home.
        Intent next = TestSupport.startAppUntilNext(60_000);
        assertNotNull("splash opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
