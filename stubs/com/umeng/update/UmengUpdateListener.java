/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.update;

public interface UmengUpdateListener {
    /** status 0: an update exists, 1: none, 2: not on Wi-Fi, 3: timed out. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
