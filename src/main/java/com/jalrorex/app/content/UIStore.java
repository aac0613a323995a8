package com.jalrorex.app.content;

import java.io.Serializable;

/**
 * Serializable store summary: id, name, distance, district and icon URL.
 */
public class UIStore implements Serializable {
	public int storeId;
	public String storeName;
	public int distance;
	public String districtName;
	public String storeIconURL;
}
