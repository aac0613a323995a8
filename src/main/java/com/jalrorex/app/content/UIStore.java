package com.jalrorex.app.content;

/**
 * Store summary reused by several page and list types.
 */
public class UIStore {
	public int storeId;
	public String storeName;
	public int distance;
	public String districtName;
	public String storeIconURL;
}
