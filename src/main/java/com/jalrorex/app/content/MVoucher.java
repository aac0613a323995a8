package com.jalrorex.app.content;

/**
 * Exchange item with its image, store name and an array of item numbers.
 */
public class MVoucher {
	public int exchangeItemId;
	public String exchangeItemImageURL;
	public String storeName;
	public String[] exchangeItemNos;
}
