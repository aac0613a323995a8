/* Stand-in for the Baidu location SDK, which is not served. The device position comes from the
 * system properties device.lat, device.lng, device.city and device.address. */
package com.baidu.location;

/** A fix: 61 is a GPS fix, 62 means no position could be had. */
public class BDLocation {
    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    public BDLocation(int locType, double latitude, double longitude, String city, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCity() { return city; }
    public String getAddrStr() { return addrStr; }
}
