package com.jalrorex.app.content;

import java.io.Serializable;

/**
 * Serializable store with its promotions and its combined coupon-and-sales entries.
 */
public class UIStorePromotions implements Serializable {
	public StorePromotion[] salesPromotions;
	public StoreCouponAndSales[] couponsAndSaleses;
	public UIStore store;
}
