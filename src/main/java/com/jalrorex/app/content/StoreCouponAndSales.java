package com.jalrorex.app.content;

/**
 * Combined row type used by UIStorePromotions.couponsAndSaleses.
 */
public class StoreCouponAndSales {
	public int type;
	public int id;
	public String adImageURL;
	/**
	 * 排名数字
	 */
	public int gloabRank;
}
