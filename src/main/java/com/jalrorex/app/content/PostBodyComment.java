package com.jalrorex.app.content;

/**
 * Paged request for one store's comments, with a user id.
 */
public class PostBodyComment {
	public long userId;
	public int storeId;
	public int pageNo;
	public int pageSize;

}
