/*
 * Plain holder for a latitude/longitude pair as two public doubles.
 */
package com.jalrorex.app.db;

/**
 * 百度地图的定位的json返回结果
 * 
 */
public class BDGeoResult {
	public double lat;
	public double lng;
}
