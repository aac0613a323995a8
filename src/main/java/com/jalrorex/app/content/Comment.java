/*
 * Plain data holder for one store review, with author, store summary, images, timestamp and score.
 */
package com.jalrorex.app.content;

public class Comment {
	public int id;
	public int storeId;
	public String userName;
	public String storeName;
	public String storeDistrictName;
	public int distance;
	public String storeIconURL;
	public String comment;
	public ImageThumb[] images;
	public String createdTime;
	public int score;
}
