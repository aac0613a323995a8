/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.update;

/** The answer of an update check. */
public class UpdateResponse {
    public boolean hasUpdate;
    public String version;
}
