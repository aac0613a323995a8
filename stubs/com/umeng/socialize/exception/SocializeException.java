/* Stand-in for the UMeng SDK, which is not served: the members the app calls, working locally. */
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
    public SocializeException(String message) {
        super(message);
    }
}
