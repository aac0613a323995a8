/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.analytics;

import android.content.Context;

/** Usage statistics: nothing is recorded or sent. */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
