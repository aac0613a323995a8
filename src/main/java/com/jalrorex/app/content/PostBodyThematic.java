package com.jalrorex.app.content;

/**
 * Paged request for one activity's entries near given coordinates.
 */
public class PostBodyThematic {
	public int activityId;
	public double lat; // 纬度
	public double lng; // 经度
	public int pageNo;
	public int pageSize;
}
