/*
 * Drives the exit screen from Home's Back press through its star rating, rate-now, later and exit
 * buttons in one run, using HomeTest's launch and click helpers. The intent that Back produced is
 * kept and replayed to build a second exit screen after the first is destroyed.
 * DisconnectMonitor.exitActive is checked while the first screen lives and again after it is torn
 * down.
 */
package com.lorvovo.coupleanimewastickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.lorvovo.coupleanimewastickers.activity.ExitActivity;
import com.lorvovo.coupleanimewastickers.activity.MainActivity;

import org.fenvevel.DisconnectMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The exit screen Back on Home opens: stars, rate now, later, exit. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Test
    public void starsRateLaterAndExit() {
        MainActivity home = HomeTest.home();
        home.onBackPressed();
        // nextStarted takes the intent off the started-activity queue, so it is held here for the
        // second build below.
        Intent exitIntent = TestSupport.nextStarted();
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup();
        ExitActivity exit = controller.get();
        assertTrue(DisconnectMonitor.exitActive);

        int[] stars = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
        // Tapping the third star should light stars 1 to 3 and leave 4 and 5 off, so the loop
        // expects the on drawable only while i is below 3.
        exit.findViewById(R.id.star_3).performClick();
        for (int i = 0; i < stars.length; i++) {
            ImageView star = exit.findViewById(stars[i]);
            assertEquals("star " + (i + 1), i < 3 ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }

        Intent store = HomeTest.click(exit, R.id.rate_now);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate now should ask for a view of the Play Store details page for this package without
        // closing the exit screen.
        assertEquals("https://play.google.com/store/apps/details?id=" + exit.getPackageName(), store.getDataString());
        assertFalse(exit.isFinishing());

        HomeTest.click(exit, R.id.later_btn);
        assertTrue("later closes the exit screen", exit.isFinishing());
        assertFalse("and the app stays", home.isFinishing());
        // Running the lifecycle down to destroy is what the exitActive check after it depends on.
        controller.pause().stop().destroy();
        assertFalse(DisconnectMonitor.exitActive);

        ExitActivity again = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        HomeTest.click(again, R.id.exit_btn);
        assertTrue("exit leaves the app", again.isFinishing());
    }
}
