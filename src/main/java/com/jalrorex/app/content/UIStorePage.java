package com.jalrorex.app.content;

/**
 * Store page payload: detail, albums, comments, promotions, coupons and status.
 */
public class UIStorePage {
	public UIStatus status;
	public StorePromotion[] promotions;
	public StoreCoupon[] coupons;
	public StoreDetail store;
	public StoreAlbum[] storeAlbums;
	public Comment[] comments;
}
