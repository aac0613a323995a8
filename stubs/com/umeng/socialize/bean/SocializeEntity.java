/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.socialize.bean;

/** What a share was about. */
public class SocializeEntity {
    public final String content;

    public SocializeEntity(String content) {
        this.content = content;
    }
}
