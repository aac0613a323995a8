package com.jalrorex.app.content;

/**
 * A store paired with its array of exchange items.
 */
public class UIStoreExchange {
	public UIStore store;
	/**
	 * 兑换券列表
	 */
	public UIExchange[] exchanges;
}
