/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * The push service: keeps its handlers and whether push is on. A message handed to deliver()
 * reaches the message handler while push is on; tap() stands for the user tapping it.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private boolean enabled;
    private boolean debugMode;
    private boolean notificationOnForeground = true;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    public void setNotificaitonOnForeground(boolean show) {
        this.notificationOnForeground = show;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Empty in this stub; UMeng's onAppStart records the launch for its push statistics.
     */
    public void onAppStart() {
    }

    /** A message arriving from the push service; dropped while push is off. */
    public boolean deliver(UMessage msg) {
        // notificationOnForeground is not read here; UMeng shows no notification while the app is
        // in front if it is false.
        if (!enabled) {
            return false;
        }
        messageHandler.handleMessage(context, msg);
        return true;
    }

    /** The user tapping the notification of a message. */
    public void tap(UMessage msg) {
        clickHandler.handleMessage(context, msg);
    }
}
