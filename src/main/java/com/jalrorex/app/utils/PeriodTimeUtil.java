/*
 * Expresses times of day as seconds since midnight, so the current time can be compared with an
 * activity's HH:mm~HH:mm period.
 */
package com.jalrorex.app.utils;

import java.util.Calendar;

public class PeriodTimeUtil {
	/**
	 * 获取当前时间秒数
	 * 
	 * */
	public static int CurrentTimeOfSecond(){
		Calendar Cld = Calendar.getInstance();
		int currentHour = Cld.get(Calendar.HOUR_OF_DAY); 
		int currentMinute = Cld.get(Calendar.MINUTE); 
		int currnetSecond = Cld.get(Calendar.SECOND); 
		return currentHour*60*60 + currentMinute*60 + currnetSecond;
	}
	
	/**
	 * 获取活动开始/结束时间秒数
	 * 
	 * */
	public static int activityTime(String periodTime , boolean isStart){
		String[] timeCount = periodTime.split("~");
		String[] startTiemV;
		if(isStart){
			startTiemV =timeCount[0].split(":") ;
		}else{
			startTiemV = timeCount[1].split(":");
		}
		// Seconds are not read, e.g. 09:30~18:00 gives 34200 for the start and 64800 for the end;
		// the end part needs the ~ to be present.
		return Integer.valueOf(startTiemV[0])*60*60 + Integer.valueOf(startTiemV[1])*60;
	}
}
