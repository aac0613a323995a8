package com.jalrorex.app.content;

/**
 * Paged nearby-store query filtered by circle, district, city and categories, with a sort order
 * and coordinates.
 */
public class PostBodyNearby {
	public int circleId;
	public int cityId;
	public int districId;
	public double lat;
	public double lng;
	public int orderBy;
	public int pageNo;
	public int pageSize;
	public int rootCategoryId;
	public int sencondCategoryId;
}
