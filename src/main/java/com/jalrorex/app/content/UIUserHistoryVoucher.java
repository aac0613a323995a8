package com.jalrorex.app.content;

/**
 * Exchange-item history for one store. Each userExchange entry carries a status, a number and
 * times, and the store field reuses UIUserHistoryCoupon.MyStore.
 */
public class UIUserHistoryVoucher {
	public userExchange[] userExchange;
	public UIUserHistoryCoupon.MyStore store;

	public class store {
		public int id;
		public String name;
	}

	public class userExchange {
		public int status;
		public String exchangeItemDrawTime;
		public String exchangeItemNo;
		public String exchangeItemEndTime;
		public String exchangeItemUsedTime;
	}
}
