package com.jalrorex.app.engine.image;

/**
 * 操作缓存表接口
 */
public interface ImageSDCardCacheDao {

	/**
	 * 删除旧记录并把文件缓存信息插入数据库
	 */
	public boolean deleteAndInsertImageSDCardCache(ImageSDCardCache cache,
			String deleteKey);

	/**
	 * 把文件缓存信息添加到数据库中
	 */
	public boolean putIntoImageSDCardCache(ImageSDCardCache imageSDCardCache,
			String eventType);

}
