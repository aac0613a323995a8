/*
 * Accepts exactly 11 digits that start with 1 followed by 3, 5, 7 or 8; null or shorter input is
 * false.
 */
package com.jalrorex.app.utils;

public class PhoneNo {
	public static boolean isMobileNO(String mobiles) {
		boolean flag = false;
		String telRegex = "[1][3578]\\d{9}";
		if (mobiles == null || mobiles.length() < 11) {
			flag = false;
		} else {
			flag = mobiles.matches(telRegex);
		}
		return flag;
	}
}
