package com.jalrorex.app.content;

/**
 * Coupons for one store, with that store's summary alongside.
 */
public class UIStoreCoupons {
	public StoreCoupon[] coupons;
	public UIStore store;
}
