/*
 * Resolves the launcher activity from the package manager instead of naming it, starts it against
 * a served config, and steps the clock a second at a time until the splash starts its next screen.
 * The captured intent is then replayed to build Home. Home's visible text is printed by a
 * depth-first walk of its view tree, and its decor view is drawn into a bitmap and written as a
 * PNG. Native graphics mode is what makes that drawing produce real pixels.
 */
package com.lorvovo.coupleanimewastickers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the launcher activity that the manifest names, with the
 * remote config served on 127.0.0.1, lets the splash run through to Home, prints what Home shows
 * and saves a picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartExample {

    @Test
    public void startApp() throws Exception {
        // Entries split at '#', and each entry splits at '$' into a key and its value, as the
        // preferences checked in AppStartTest show.
        MockWebServer config = TestSupport.serveConfig("home_intertial$11#banner_maintop$11");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only this package's MAIN/LAUNCHER activities match; get(0) throws if the manifest
        // declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        System.out.println("Launcher: " + launcher.activityInfo.name);
        Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup();
        // A one-slot array, so the lambda can hand the started intent out to the code after the
        // loop.
        Intent[] next = new Intent[1];
        TestSupport.runUntil(() -> {
            TestSupport.advance(1000);
            next[0] = TestSupport.nextStarted();
            return next[0] != null;
        }, 60_000);
        // Shut down only after the splash has moved on, so the server is there for every request
        // the splash makes while it runs.
        config.shutdown();
        System.out.println("Splash opened: " + next[0].getComponent().getClassName());
        // Building Home from the captured intent keeps any extras the splash put in it.
        Activity home = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup().get();
        View root = home.getWindow().getDecorView();
        print(root);
        // The sizes come from the layout that setup() ran; createBitmap refuses a zero width or
        // height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }

    /**
     * A hidden parent ends the walk for its whole subtree, so text under a GONE or INVISIBLE group
     * is never printed. Buttons are TextViews, so their labels print too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Home shows: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
