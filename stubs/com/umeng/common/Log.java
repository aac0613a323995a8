/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.common;

/** The SDK's logger, which writes to Android's log. */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
