/*
 * Exercises ImageCache through its callback listener. Each successful get records whether it came
 * from memory or from a load, and each failure records "failed". The tests wait on the number of
 * recorded events. One test also checks that saving to the database under a key and reading that
 * key into a fresh cache restores the card index.
 */
package com.jalrorex.app.engine.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import com.jalrorex.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest extends AppTest {
    /**
     * Filled in callback order by every cache a test builds; JUnit makes a new instance per test,
     * so each test starts empty.
     */
    private final List<String> events = new ArrayList<String>();

    private ImageCache cache() {
        ImageCache cache = new ImageCache();
        cache.setOnImageCallbackListener(new ImageMemoryCache.OnImageCallbackListener() {
            public void onPreGet(String url, View view) {
            }

            public void onGetSuccess(String url, Bitmap bitmap, View view, boolean isInCache) {
                events.add(isInCache ? "memory" : "loaded");
            }

            public void onGetFailed(String url, Bitmap bitmap, View view, Exception reason) {
                events.add("failed");
            }

            public void onGetNotInCache(String url, View view) {
            }
        });
        return cache;
    }

    @Test
    public void networkThenMemoryThenCardAfterRestart() {
        String url = "http://203.0.113.10/server/img/store/1.png";
        ImageCache cache = cache();
        cache.get(url, null);
        // The first get has no memory copy, so it ends in a load. The second is waited for
        // separately and must be served from memory, giving [loaded, memory].
        waitFor("download", () -> events.size() == 1);
        cache.get(url, null);
        waitFor("memory", () -> events.size() == 2);
        assertEquals("[loaded, memory]", events.toString());

        cache.saveDataToDb(RuntimeEnvironment.getApplication(), "t");
        ImageCache restarted = cache();
        // Before initData the fresh cache's card index has nothing for the url, so the later
        // non-null result can only come from what saveDataToDb stored under "t".
        assertNull(restarted.sdCardCache.get(url));
        restarted.initData(RuntimeEnvironment.getApplication(), "t");
        assertNotNull("found on the card", restarted.sdCardCache.get(url));
    }

    @Test
    public void aMissingImageFails() {
        cache().get("http://203.0.113.10/server/none", null);
        // Waits for the first event of any kind, then requires it to be a failure and not a load.
        waitFor("failure", () -> !events.isEmpty());
        assertTrue(events.contains("failed"));
        assertFalse(events.contains("loaded"));
    }
}
