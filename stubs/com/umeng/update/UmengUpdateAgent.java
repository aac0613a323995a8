/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.update;

import android.content.Context;

/** The update check: this build is always the newest, so every check answers "no update" (1). */
public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        if (listener != null) {
            // Answers at once on the calling thread; UMeng answers later, after asking its server.
            listener.onUpdateReturned(1, new UpdateResponse());
        }
    }
}
