package com.jalrorex.app.content;

/**
 * 
 * 描述： 地图
 *
 */
public class UIMapNear {
	/**
	 * Boxed fields, so any value can be null, including the coordinates.
	 */
	public Integer id;
	public Double lat;
	public Double lng;
	public String name;
	public String iconURL;
	public String description;
	public String rootMapIconURL;
}
