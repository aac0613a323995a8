/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.message.entity;

/** A push message: its title and text, its custom payload and the notification builder to use. */
public class UMessage {
    public String title;
    public String text;
    public String custom;
    public int builder_id;
}
