/* Stand-in for the Baidu location SDK, which is not served. The device position comes from the
 * system properties device.lat, device.lng, device.city and device.address. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
