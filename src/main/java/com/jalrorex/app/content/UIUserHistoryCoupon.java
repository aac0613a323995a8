package com.jalrorex.app.content;

/**
 * Coupon history for one store; MyStore and MyCoupon are non-static inner classes, so each needs
 * an outer instance to be created.
 */
public class UIUserHistoryCoupon {
	public MyCoupon[] userCoupon;
	public MyStore store;

	public class MyStore {
		public int id;
		public String name;
	}

	public class MyCoupon {
		public int status;
		public String couponDrawTime;
		public String couponNo;
		public String couponEndTime;
		public String couponUsedTime;
	}
}
