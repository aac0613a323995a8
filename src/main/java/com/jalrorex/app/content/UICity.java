package com.jalrorex.app.content;

/**
 * 
 * 描述：UICity. 城市实体
 *
 */
public class UICity {

	public int id;
	public String name;
	/**
	 * dataSource is an int code kept alongside id and name.
	 */
	public int dataSource;

}
