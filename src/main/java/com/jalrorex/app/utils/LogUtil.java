/*
 * Writes info-level messages to the Android log, tagged either with a class's simple name or with
 * one fixed tag.
 */
package com.jalrorex.app.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "zrp";

    public static void info(Class<?> clazz, String message) {
        Log.i(clazz.getSimpleName(), message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
