/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

/**
 * Handles an arriving push message: one with a title is shown as a notification, one with only a
 * custom payload goes to dealWithCustomMessage.
 */
public class UmengMessageHandler {

    public void handleMessage(Context context, UMessage msg) {
        // The kind of message is told here by a missing title; UMeng's handler goes by the
        // message's display type instead.
        if (msg.title == null && msg.custom != null) {
            dealWithCustomMessage(context, msg);
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(msg.hashCode(), getNotification(context, msg));
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    @SuppressWarnings("deprecation")
    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setSmallIcon(getSmallIconId(context, msg))
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .build();
    }

    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, msg));
    }

    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }
}
