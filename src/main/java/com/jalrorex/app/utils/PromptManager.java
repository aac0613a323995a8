/*
 * Shows short toasts from either a string resource id or plain text, using the given context.
 */
package com.jalrorex.app.utils;

import android.content.Context;
import android.widget.Toast;

public class PromptManager {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
