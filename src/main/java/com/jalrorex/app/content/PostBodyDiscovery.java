package com.jalrorex.app.content;

/**
 * Paged discovery query by city and coordinates.
 */
public class PostBodyDiscovery {
	public int cityId;
	public double lat;// 纬度
	public double lng;// 经度
	public int pageNo;
	public int pageSize;

}
