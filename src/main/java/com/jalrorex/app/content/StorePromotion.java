package com.jalrorex.app.content;

import java.io.Serializable;

/**
 * Serializable promotion with its store, texts and images, and click, like and share counters.
 */
public class StorePromotion implements Serializable {
	public int id;
	public int storeId;
	public String storeName;
	public String name;
	public String iconURL;
	public String details;
	public String adImageURL;
	public int clickCount;
	public int likeTotalCount;
	public int shareCount;
}
