package com.jalrorex.app.content;

/**
 * Store summary with status and alert texts, advertisement image, user draw count, distance and
 * district name.
 */
public class MStore {

	public int storeId;
	public String storeName;
	public String storeIconURL;
	public String storeStatus;
	public String storeAlert;
	public String storeAdvImageURL;
	public int userDrawCount;
	public int distance;
	public String districtName;
}
