package com.jalrorex.app.content;

/**
 * Coupon with its image, store name and an array of coupon numbers.
 */
public class MCoupon {
	public int couponId;
	public String couponImageURL;
	public String storeName;
	public String[] couponNos;
}
