/*
 * Converts between the server's ISO-like time strings and local dates. Incoming strings are parsed
 * in the device zone and shifted by a fixed eight hours, and outgoing millisecond values become
 * UTC text ending in Z.
 */
package com.jalrorex.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	private final static String TIME_FORMAT = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS";
	/**
	 * 判断是否为空字符串或null
	 * @param str
	 * @return
	 */
	public static boolean isNullOrEmpty(String str)
	{
		if(str==null || str.equals(""))
			return true;
		return false;
	}
	
	/**
	 * 从服务中取出UTC时间，计算成本地时间
	 * @param utcSDate
	 * @return
	 */
	public static Date parseToLocalDate(String utcSDate)
	{
		Date retDate = null;
		try
		{
			// The pattern has no zone field, and DateFormat.parse(String) stops after the
			// milliseconds, so a trailing Z is ignored.
			SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format.parse(utcSDate));
			// Adds 8 hours whatever the device zone, e.g. a parsed 23:30 becomes 07:30 of the next
			// day; an unparseable string yields the epoch, Date(0).
			calendar.add(Calendar.HOUR,8);
			retDate = calendar.getTime();
		}catch(ParseException ex)
		{
			retDate = new Date(0);
		}
		return retDate;
	}
	
	/**
	 * 从服务端获取UTC时间并转换成本地时间字符串
	 * @param utcSDate
	 * @param formatStr
	 * @return 
	 */
	public static String getLocalDateString(String utcSDate,String formatStr){
		String retDateStr = "";
		try {
			SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format.parse(utcSDate));
			calendar.add(Calendar.HOUR,8);
			SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
			retDateStr = sdf.format(calendar.getTime());
		} catch (ParseException e) {}
		return retDateStr;
	}
	
	/**
	 * 根据UTC时间戳返回UTC时间字符串
	 * @param millis
	 * @return
	 */
	public static String getUTCDateTimeFromLong(Long millis){
		String jsonTime = null;
		try {
				TimeZone tz = TimeZone.getDefault();
				// Subtracting the zone offset at that instant makes local formatting print UTC
				// wall time, e.g. in a UTC+8 zone the offset is 28800000 ms, so local 16:00 prints
				// as 08:00 with Z; any exception, including a null argument, returns null.
				long offset = tz.getOffset(millis);
				Date d = new Date(millis - offset);
				SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
				jsonTime = format.format(d)+"Z";
		} catch (final Exception e) {}
		return jsonTime;
	}
}
