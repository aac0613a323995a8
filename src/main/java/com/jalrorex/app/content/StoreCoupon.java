package com.jalrorex.app.content;

import java.io.Serializable;

/**
 * Serializable coupon with counts, rule text and state flags, plus copies of its store's name,
 * rating, comment count, phone, address, coordinates and icon. Being Serializable, it can be
 * placed in an Intent extra or Bundle as one object.
 */
public class StoreCoupon implements Serializable {
	public int id;
	public int storeId;
	public String title;
	public String adImageURL;
	public int totalCount;
	public int drawCount;
	public int leftCount;
	public String rule;
	public String storeName;
	public boolean isCanOver;
	public boolean isOver;
	public boolean hasUserList;
	public String couponNo;
	public int storeTotalCommentCount;
	public double storeAverageScore;
	public String storeDistrictName;
	public String storeTel;
	public double storeLat;
	public double storeLng;
	public String storeAddress;
	public String iconURL;
	public String hasUserAlert;
}
