/*
 * Formats strings for display and tests them for known id keywords.
 */
package com.jalrorex.app.utils;

public class MyStringUtils {

	public static String getPhoneNum(String phone) {
		String resPhone = null;
		if (phone != null) {
			if (phone.length() > 7) {
				// mask the digits at positions 3..6
				resPhone = phone.substring(0, 3) + "****" + phone.substring(7);
			}
		}
		return resPhone;
	}
	
	public static String convertString(String str) {
		StringBuilder strBuilder = new StringBuilder(str);
		// The step is 6 because each insert adds two characters, e.g. 123456789012 becomes 1234
		// 5678  9012, and a length that is a multiple of 4 gets no trailing spaces.
		for (int i = 4; i < strBuilder.length(); i += 4 + 2) {

			strBuilder.insert(i, "  ");

		}
		return strBuilder.toString();
	}
	
	public static boolean isContainsArray(String str,boolean flag){
	 	String[] strArray ={"storeId",
				"couponId",
				"promotionId",
				"activityId",
				"couponNo",
				"exchangeItemNo",
				"userStoreId",
				"exchangeStoreId",
				"couponStoreId",
				"exchangeItemId",
				"userId",
				"drawLucky"
		};
		for(int i=0;i<strArray.length;i++){
			if(str.indexOf(strArray[i])>=0){
				flag = true;
				break;
			}
		}
		// Matching is by substring; when no keyword is found the caller's flag comes back
		// unchanged, so passing true always yields true.
		return flag;
	}
}
