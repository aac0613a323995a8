package com.jalrorex.app.content;

/**
 * 
 * 描述： 地图BodyPost
 *
 */
public class PostBodyMap {
	/**
	 * Every field is boxed, so any field left unset stays null.
	 */
	public Short cityId;
	public Double lat;
	public Double lng;
	public Integer rootCategoryId;
	public Integer sencondCategoryId;
}
