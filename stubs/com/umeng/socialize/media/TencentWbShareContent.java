/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class TencentWbShareContent extends BaseShareContent {
    public SHARE_MEDIA getTargetPlatform() { return SHARE_MEDIA.TENCENT; }
}
