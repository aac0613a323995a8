package com.jalrorex.app.content;

/**
 * Exchange item with counts and flags like StoreCoupon's, plus an item number and nested RuleData;
 * unlike StoreCoupon, it does not implement Serializable.
 */
public class UIExchange {
	public int id;
	public String title;
	public String adImageURL;
	public int totalCount;
	public int drawCount;
	public int leftCount;
	public String rule;
	public String storeName;
	public boolean isCanOver;
	public boolean isOver;
	public String itemNo;
	public boolean hasUserList;
	public int storeId;
	public RuleData ruleData;
	public String iconURL;
	public String hasUserAlert;
}
