package com.jalrorex.app.content;

public class UIStorePromotions {
	public StorePromotion[] salesPromotions;
	/**
	 * Row entries use StoreCouponAndSales, not StoreCoupon.
	 */
	public StoreCouponAndSales[] couponsAndSaleses;
	public UIStore store;
}
