/*
 * Follows the start-up path. A first start goes from splash to guide, then to home, which asks for
 * a city through the picker and shows the one chosen. A later start skips the guide and goes
 * straight home. Leaving the splash early means nothing opens. The next helper follows one screen
 * to the next and is shared by other tests.
 */
package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /** The next screen that the given one starts, after any started before it. */
    static Intent next(Activity from, Class<?> expected) {
        // Drains every start request the screen has queued and keeps the last, so earlier starts
        // cannot hide the one sought. The wait holds until that last intent targets the expected
        // class. The one-element array lets the lambda keep what it found across passes.
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                next[0] = i;
            }
            return next[0] != null && expected.getName().equals(next[0].getComponent().getClassName());
        });
        return next[0];
    }

    @Test
    public void firstStartShowsGuideThenCityPickerThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(splash, GuideActivity.class)).setup().get();
        // The guide's click handler is called directly with a null view to move on from the guide.
        guide.onClick(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(guide, MainActivity.class)).setup();
        // On a first start, the home screen starts the city picker for a result.
        Intent pick = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());

        ActivityController<LocationActivity> location = Robolectric.buildActivity(LocationActivity.class, pick).setup();
        ListView cities = (ListView) location.get().findViewById(R.id.listview);
        // Three cities are listed. Tapping the first sets the app-wide current city and closes the
        // picker.
        waitFor("cities", () -> cities.getCount() == 3);
        tapItem(cities, 0);
        assertTrue(location.get().isFinishing());
        assertEquals("杭州", ZrpApplication.getCurrentCity().name);
        // The picker's result is fed back to the home screen by hand. After that, its title shows
        // the chosen city.
        shadowOf(main.get()).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("杭州", ((TextView) main.get().findViewById(R.id.tv2)).getText().toString());

        // a second start skips the guide
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(again, MainActivity.class);

        // back during the delay: nothing opens afterwards
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Four seconds of main-looper time pass after the screen is destroyed, so any start still
        // pending would have run by now.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
