package com.jalrorex.app.content;

/**
 * Plain holder for a daily draw: coupon, prize text, draw flags, type.
 */
public class EveryDayDrowNeam {
	public int couponId;
	public String couponImg;
	public String jackpotContent;
	public boolean hasDarw;
	public boolean isWin;
	public int type;
}
