/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Handles a tap on a push notification; a message with a custom payload goes to dealWithCustomAction. */
public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        // Other taps do nothing here; UMeng's default opens the app.
        if (msg.custom != null) {
            dealWithCustomAction(context, msg);
        }
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
