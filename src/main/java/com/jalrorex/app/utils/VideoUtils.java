/*
 * Builds file paths under the application folder for downloaded videos and the app logo, checks
 * whether a named video file exists there, and reads or writes the chosen play method in the app's
 * shared preferences. Every path starts from ZrpApplication.getAppFolder().
 */
package com.jalrorex.app.utils;

import com.jalrorex.app.ZrpApplication;

import java.io.File;

public class VideoUtils
{
	/** 0，离线缓存方式播放；1，流媒体播放 */
	public static int CONST_PLAYMETHOD_OFFLINE = 0;
	public static int CONST_PLAYMETHOD_ONLINE = 1;
	
	/** 本地设置存取键值-播放视频的方式 */
	public static final String PLAY_METHOD = "VideoUtils.PlayMethod";
	/** 视频基本信息 */
	public static final String VIDEO_INFO = "VideoUtils.VideoInfo";
	
	/** 获取离线下载视频根路径 */
	public static String get60sRootPath()
	{
		// File names are appended directly, so for app folder /x and a.mp4 the checked path is
		// /x/download/60s/a.mp4.
		return ZrpApplication.getAppFolder() + File.separator + "download/60s/";
	}
	
	public static String getEpiRootPath()
	{
		return ZrpApplication.getAppFolder() + File.separator + "download/epi/";
	}
	
	/** 获取应用 logo 文件路径，所在文件夹不存在时先创建 */
	public static String getAppLogoFile()
	{
		String path = ZrpApplication.getAppFolder() + File.separator + "about/";
		File dir = new File(path);
		if (!dir.exists())
		{
			// Only the folder is created; the logo file itself may still be missing.
			dir.mkdirs();
		}
		return path + "logo001.png";
	}
	
	/**
	 * 根据给定的文件名判断指定的文件是否在本地&且存在
	 * <b>针对60s微课</b>
	 * @param url 视频文件名
	 * @return boolean 
	 * 	</br>ture 存在; </br>false不存在	
	 * */
	public static boolean exist60sFile(String url)
	{
		// A null name, a missing path or a path that is a directory all give false.
		boolean exist = false;
		if (url != null)
		{
			File file = new File(get60sRootPath() + url);
			if (file.exists() && file.isFile())
			{
				exist = true;
			}
		}
		return exist;
	}
	
	/*
	* 根据给定的文件名判断指定的文件是否在本地&且存在
	* <b>针对epi微课</b>
	* @param url 视频文件名，如 li.flv;xxxxxxxxx.mp4
	* @return boolean ture=存在；false=不存在
	* 
	* */
	public static boolean existEpiFile(String url)
	{
		boolean exist = false;
		if (url != null)
		{
			//视频文件所在完整路径
			File file = new File(getEpiRootPath() + url);
			if (file.exists() && file.isFile())
			{
				exist = true;
			}
		}
		return exist;
	}
	
	/** 当前对APP的设置使用的播放 方式（取值0离线播放，1流媒体播放） */
	public static int getCurrentPlayMethod()
	{
		// Falls back to offline playback (0) when no value has been stored yet.
		return ZrpApplication.APP_PREFERENCE.getInt(VideoUtils.PLAY_METHOD, VideoUtils.CONST_PLAYMETHOD_OFFLINE);
	}
	
	/** 设置播放方式写入系统属性文件 */
	public static void setCurrentPlayMethod(int value)
	{
		// commit writes synchronously on the calling thread, and any int is stored without a range
		// check.
		ZrpApplication.APP_PREFERENCE.edit().putInt(PLAY_METHOD, value).commit();
	}
	
}
