/*
 * Opens the database that holds the card cache's index, and creates its table and indexes the
 * first time the database file is made.
 */
package com.jalrorex.app.engine.image;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBImageCacheHelper extends SQLiteOpenHelper {

    public DBImageCacheHelper(Context context) {
        super(context, DbConstants.DB_NAME, null, DbConstants.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbConstants.CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.toString());
        // The index string holds two statements; execSQL runs one at a time.
        for (String statement : DbConstants.CREATE_IMAGE_SDCARD_CACHE_TABLE_INDEX_SQL.toString().split(";")) {
            // Splitting on a trailing semicolon leaves blank pieces, and these are skipped.
            if (statement.trim().length() > 0) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
