/*
 * Lazily builds one shared holder that opens the image cache database through DBImageCacheHelper
 * and keeps its writable and readable handles for callers.
 */
package com.jalrorex.app.engine.image;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SqliteImageCacheUtils {

	private static volatile SqliteImageCacheUtils instance;
	private DBImageCacheHelper dbHelper;
	private SQLiteDatabase wDb, rDb;

	private SqliteImageCacheUtils(Context context) {
		dbHelper = new DBImageCacheHelper(context);
		wDb = dbHelper.getWritableDatabase();
		rDb = dbHelper.getReadableDatabase();
	}

	public static SqliteImageCacheUtils getInstance(Context context) {
		if (instance == null) {
			synchronized (SqliteImageCacheUtils.class) {
				// The second null check stops two threads that both passed the first from each
				// building an instance. Only the first caller's context is used; later contexts
				// are ignored.
				if (instance == null) {
					instance = new SqliteImageCacheUtils(context);
				}
			}
		}
		return instance;
	}

	public SQLiteDatabase getWDb() {
		return wDb;
	}

	public SQLiteDatabase getRDb() {
		return rDb;
	}
}
