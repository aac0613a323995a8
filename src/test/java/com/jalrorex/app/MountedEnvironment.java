/*
 * Shadow of Environment that always reports external storage as mounted, so code checking the card
 * state proceeds as on a device with its card in.
 */
package com.jalrorex.app;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/** The host is a device with its SD card in, which the app needs (ZrpApplication.checkSD). */
@Implements(Environment.class)
public class MountedEnvironment extends ShadowEnvironment {

    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
