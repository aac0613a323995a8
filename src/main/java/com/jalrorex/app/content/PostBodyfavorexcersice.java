package com.jalrorex.app.content;

/**
 * Paged request carrying only coordinates, with no other filter.
 */
public class PostBodyfavorexcersice {
	public int pageNo;
	public int pageSize;
	public double lat;
	public double lng;
}
