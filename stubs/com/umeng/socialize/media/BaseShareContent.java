/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** What is shared on one platform: text, title, link and image. */
public abstract class BaseShareContent {
    public String shareContent;
    public String title;
    public String targetUrl;
    public UMImage shareImage;

    public abstract SHARE_MEDIA getTargetPlatform();

    public void setShareContent(String shareContent) { this.shareContent = shareContent; }
    public void setTitle(String title) { this.title = title; }
    public void setTargetUrl(String targetUrl) { this.targetUrl = targetUrl; }
    public void setShareImage(UMImage shareImage) { this.shareImage = shareImage; }
}
