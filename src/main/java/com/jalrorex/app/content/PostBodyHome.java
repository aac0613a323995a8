package com.jalrorex.app.content;

/**
 * Home page request by coordinates, city, user id and a one-byte platform type.
 */
public class PostBodyHome {
    /**
     * 纬度
     */
    public double lat;
    /**
     * 经度
     */
    public double lng;
    public int cityId;
    public long userId;
    public byte platformType;
}
