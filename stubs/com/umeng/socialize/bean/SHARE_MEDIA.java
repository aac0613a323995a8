/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, TENCENT, RENREN, SMS
}
