/* Stand-in for the Baidu location SDK, which is not served. The device position comes from the
 * system properties device.lat, device.lng, device.city and device.address. */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String addrType;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setAddrType(String addrType) { this.addrType = addrType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}
