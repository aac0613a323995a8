package com.jalrorex.app.content;

/**
 * Exchange page payload: one item plus an item array.
 */
public class UIExchangePage {
	public UIExchange item;
	public UIExchange[] items;
}
