package com.jalrorex.app.content;

/**
 * 
 * 描述： 我的评论
 *
 */
public class PostBodyMyComment {
	/**
	 * 纬度
	 */
	public double lat;
	/**
	 * 经度
	 */
	public double lng;
	/**
	 * 页码
	 */
	public int pageNo;
	/**
	 * 每页多少条数据
	 */
	public int pageSize;

}
