/*
 * Drives the app the way a device would at start. It first creates every service the application
 * asked to start, then builds the splash screen and repeatedly follows the activity each screen
 * starts on its own. Each hop reads the previous screen's started-activity queue, so screens are
 * visited strictly in order, and the last one reached is saved as a picture.
 */
package com.jalrorex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import com.jalrorex.app.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the launcher activity of the manifest in its host,
 * follows the screens it opens by itself, and leaves a picture of the last one in
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        // as the system would, run the services that the app started (LocationService)
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create();
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most five hops, so two screens that start each other cannot loop forever.
        for (int i = 0; i < 5; i++) {
            Activity current = screen;
            // One-element array, because the lambda may only capture effectively final locals and
            // must hand back the intent it found.
            Intent[] next = new Intent[1];
            try {
                waitFor("the next screen", () -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
            } catch (AssertionError nothingMore) {
                break;
            }
            screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                    .setup().get();
        }
        picture(screen, "screen");
        System.out.println("reached " + screen.getClass().getSimpleName() + "; picture in target/screen.png");
    }
}
