package com.jalrorex.app.content;

/**
 * Plain holder for one list entry: coupon id, image, draw time and type.
 */
public class EveryDayListItem {

	public int couponId;
	public String couponImg;
	public String drawTime;
	public int type;

}
