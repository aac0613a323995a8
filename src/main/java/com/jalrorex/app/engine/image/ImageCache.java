/*
 * Couples an in-memory bitmap cache with a card cache and stores the card cache's url-to-file
 * index in SQLite, so downloaded files are reused after a restart. initData should run before
 * lookups to refill that index, and saveDataToDb writes it back. The memory layer is never stored.
 * Rows are grouped by tag, so several indexes can share one table.
 */
package com.jalrorex.app.engine.image;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * The app's image cache: memory, then the card, then the network. The card's index is kept in
 * the image_sdcard_cache table under a tag, so the files are found again after a restart.
 */
public class ImageCache extends ImageMemoryCache {

    public ImageCache() {
        super(new ImageSDCardCache());
    }

    /** Reads back the card index saved under the tag. */
    public void initData(Context context, String tag) {
        // The query selects all columns, so the column positions from DbConstants must match the
        // table's column order.
        SQLiteDatabase db = SqliteImageCacheUtils.getInstance(context).getRDb();
        Cursor c = db.query(DbConstants.IMAGE_SDCARD_CACHE_TABLE_TABLE_NAME, null,
                DbConstants.IMAGE_SDCARD_CACHE_TABLE_TAG + "=?", new String[]{tag}, null, null, null);
        try {
            while (c.moveToNext()) {
                CacheObject<String> file = new CacheObject<String>(c.getString(DbConstants.IMAGE_SDCARD_CACHE_TABLE_PATH_INDEX));
                file.restore(c.getLong(DbConstants.IMAGE_SDCARD_CACHE_TABLE_ENTER_TIME_INDEX),
                        c.getLong(DbConstants.IMAGE_SDCARD_CACHE_TABLE_LAST_USED_TIME_INDEX),
                        c.getInt(DbConstants.IMAGE_SDCARD_CACHE_TABLE_USED_COUNT_INDEX));
                // A url that appears twice keeps its last row. Files are not checked here; the
                // card cache drops an entry whose file has gone the next time it is read.
                sdCardCache.files.put(c.getString(DbConstants.IMAGE_SDCARD_CACHE_TABLE_URL_INDEX), file);
            }
        } finally {
            c.close();
        }
    }

    /** Replaces the card index saved under the tag with the present one. */
    public void saveDataToDb(Context context, String tag) {
        SQLiteDatabase db = SqliteImageCacheUtils.getInstance(context).getWDb();
        // The delete and the inserts form one transaction. If any step throws, endTransaction runs
        // without setTransactionSuccessful and the tag's old rows stay.
        db.beginTransaction();
        try {
            db.delete(DbConstants.IMAGE_SDCARD_CACHE_TABLE_TABLE_NAME, DbConstants.IMAGE_SDCARD_CACHE_TABLE_TAG + "=?", new String[]{tag});
            // The concurrent map may be iterated while downloads add entries; an entry added
            // during the loop may or may not be written.
            for (Map.Entry<String, CacheObject<String>> e : sdCardCache.files.entrySet()) {
                CacheObject<String> file = e.getValue();
                ContentValues values = new ContentValues();
                values.put(DbConstants.IMAGE_SDCARD_CACHE_TABLE_TAG, tag);
                values.put(DbConstants.IMAGE_SDCARD_CACHE_TABLE_URL, e.getKey());
                values.put(DbConstants.IMAGE_SDCARD_CACHE_TABLE_PATH, file.getData());
                values.put(DbConstants.IMAGE_SDCARD_CACHE_TABLE_ENTER_TIME, file.getEnterTime());
                values.put(DbConstants.IMAGE_SDCARD_CACHE_TABLE_LAST_USED_TIME, file.getLastUsedTime());
                values.put(DbConstants.IMAGE_SDCARD_CACHE_TABLE_USED_COUNT, file.getUsedCount());
                db.insert(DbConstants.IMAGE_SDCARD_CACHE_TABLE_TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
