/*
 * Opens and creates the SQLite file zeus_core_cache.db for CacheDao. On first creation it builds
 * two tables with identical columns, and on every open it switches on write-ahead logging where
 * the platform supports it. CacheDao uses the one-argument constructor, which fills in the file
 * name and version.
 */
package com.zeus.core.impl.cache.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class CacheDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "zeus_core_cache.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when this number rises, and onUpgrade here leaves the
     * tables as they are.
     */
    private static final int DB_VERSION = 1;

    public CacheDbHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version) {
        this(context, name, factory, version, null);
    }

    public CacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // name has no unique constraint, so duplicate names are possible; CacheDao's newest-first
        // lookup copes with that.
        db.execSQL("CREATE TABLE IF NOT EXISTS default_config( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " name VARCHAR," +
                " value VARCHAR," +
                " timestamp INTEGER )");

        db.execSQL("CREATE TABLE IF NOT EXISTS encryption_config( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " name VARCHAR," +
                " value VARCHAR," +
                " timestamp INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // From API 16 the helper setter applies write-ahead logging; on API 11 to 15 it is enabled
        // on the open database; older versions run without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setWriteAheadLoggingEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            db.enableWriteAheadLogging();
        }
    }
}
