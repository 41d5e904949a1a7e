/*
 * Collects the steps the tests share: a MockWebServer on loopback at the config port, looper
 * helpers that either move the fake clock (advance) or let real time pass while idling (runUntil),
 * and launching activities from intents. startAppUntilNext combines them: it builds the splash,
 * then steps the clock a second at a time until the splash has asked to start another screen.
 */
package com.lorvovo.coupleanimewastickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorvovo.coupleanimewastickers.activity.SplashActivity;

import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: the config server on 127.0.0.1 and running the app from its start. */
public final class TestSupport {
    /** Port of R.string.urllink. */
    public static final int CONFIG_PORT = 18081;

    private TestSupport() {
    }

    /** Serves the remote config text on 127.0.0.1 where R.string.urllink points. */
    public static MockWebServer serveConfig(String config) throws Exception {
        return serveConfig(new MockResponse().setBody(config));
    }

    /** Serves one response, as it is, where R.string.urllink points. */
    public static MockWebServer serveConfig(MockResponse response) throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(response);
        // Binds to loopback on a fixed port, so only one config server can run at a time; a second
        // start before shutdown fails to bind.
        server.start(InetAddress.getByName("127.0.0.1"), CONFIG_PORT);
        return server;
    }

    /** Runs the main looper, with real time passing for background work, until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock time, not looper time, because background threads need real
        // time to finish.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up early, reporting false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the deadline, so a condition that turned true during the final
        // sleep still counts.
        return condition.getAsBoolean();
    }

    /** Lets the main looper's clock run on, so timers and delayed posts fire. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the launcher screen and lets the splash run until it opens its next screen. */
    public static Intent startAppUntilNext(long waitMs) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // An array holds the result because the lambda can capture only effectively final locals.
        Intent[] next = new Intent[1];
        runUntil(() -> {
            // Each poll moves looper time on 1000 ms but sleeps only 20 ms of real time, so the
            // splash's timers run far faster than real time; the result is null if the wait runs
            // out.
            advance(1000);
            next[0] = nextStarted();
            return next[0] != null;
        }, waitMs);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would, and returns it. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
