/*
 * Picks a thread pool size of twice the processor count plus one, capped at the caller's limit.
 */
package com.jalrorex.app.engine.image;

public class ImageCacheUtils {

	/**
	 * 计算默认的线程池大小
	 * @param maxCount 限制最大线程数量
	 * @return 默认大小
	 */
	public static int getDefaultThreadPoolSize(int maxCount){
		// 根据CPU数目来决定
		int defaultCount = Runtime.getRuntime().availableProcessors() * 2 + 1;
		// E.g. 4 processors give 9; with maxCount 5 the result is 5.
		if (defaultCount <= maxCount) {
			return defaultCount;
		} else {
			return maxCount;
		}
	}
}
