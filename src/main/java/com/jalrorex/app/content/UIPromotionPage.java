package com.jalrorex.app.content;

/**
 * Promotion page payload: one promotion, a promotion array, coupons and status.
 */
public class UIPromotionPage {
	public StorePromotion salesPromotion;
	public StorePromotion[] salesPromotions;
	public StoreCoupon[] coupons;
	public UIStatus status;
}
