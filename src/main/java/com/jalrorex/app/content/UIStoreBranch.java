package com.jalrorex.app.content;

/**
 * 
 * 描述： 搜索结果-分店
 *
 */
public class UIStoreBranch {
	public int id;
	public String iconURL;
	public String name;
	public int distance;
	public String districtName;	
	public String advImageURL;
	public String address;
	public int totalCommentCount;
	/**
	 * averageScore is a float, as in StoreDetail.
	 */
	public float averageScore;	
	

}
