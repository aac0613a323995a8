/*
 * Creates a new social SDK service for the given activity on every call; nothing is cached between
 * calls.
 */
package com.jalrorex.app.utils;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;

public class UmengUtils {

    /** The share and sign-in service of the social SDK for this screen. */
    public static UMSocialService getSharePanel(Activity activity) {
        return new UMSocialService(activity);
    }
}
