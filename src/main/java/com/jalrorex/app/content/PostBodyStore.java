package com.jalrorex.app.content;

/**
 * Store detail request by store id, user id and coordinates.
 */
public class PostBodyStore {
	public int storeId;
	public long userId;
	public double lat;
	public double lng;

}
