package com.jalrorex.app.content;

import java.io.Serializable;

/**
 * Serializable pairing of a store with its coupon array.
 */
public class UIStoreCoupons implements Serializable {
	public StoreCoupon[] coupons;
	public UIStore store;
}
