package com.jalrorex.app.content;

/**
 * 
 * 描述： 热门搜索
 *
 */
public class UIHotWords {
	
	/**
	 * Holds a single word per instance.
	 */
	public String word;

}
