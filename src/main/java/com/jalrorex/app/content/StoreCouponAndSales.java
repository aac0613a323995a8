package com.jalrorex.app.content;

import java.io.Serializable;

/**
 * Serializable entry with a type, id, ad image URL and rank number.
 */
public class StoreCouponAndSales implements Serializable {
	public int type;
	public int id;
	public String adImageURL;
	/**
	 * 排名数字
	 */
	public int gloabRank;
}
