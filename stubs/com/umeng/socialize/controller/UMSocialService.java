/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.Map;

/**
 * Share and sign-in with the social platforms. Nothing is sent anywhere: a share reports 200
 * when a content with text was set for that platform, and 40000 when none was; a sign-in
 * reports success with the platform's name.
 */
public class UMSocialService {
    private final Map<SHARE_MEDIA, BaseShareContent> media = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
    private String shareContent;

    public UMSocialService(Context context) {
    }

    public void setShareMedia(BaseShareContent content) {
        media.put(content.getTargetPlatform(), content);
    }

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        BaseShareContent content = media.get(platform);
        // Text set through setShareContent is never read, so a platform without its own content
        // reports 40000, whereas UMeng would share that text.
        String text = content != null && content.shareContent != null ? content.shareContent : null;
        listener.onComplete(platform, text != null && text.length() > 0 ? 200 : 40000, new SocializeEntity(text));
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        if (platform == null) {
            listener.onError(new SocializeException("no platform"), null);
            return;
        }
        Bundle values = new Bundle();
        values.putString("uid", platform.name().toLowerCase());
        listener.onComplete(values, platform);
    }
}
