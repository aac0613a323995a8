package com.jalrorex.app.content;

/**
 * Coupon page payload: one coupon, a coupon array and promotions.
 */
public class UICouponPage {
	public StorePromotion[] salesPromotions;
	public StoreCoupon coupon;
	public StoreCoupon[] coupons;
}
