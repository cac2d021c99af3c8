/*
 * Opens the SQLite file behind the event cache and defines the table and column names that the DAO
 * and the model share. The table is created on first open. On an upgrade, it is created if missing
 * and given the uploading column if the stored schema lacks it. Each open also turns on
 * write-ahead logging where the platform version allows it.
 */
package com.zeus.analytics.es.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.zeus.log.api.LogUtils;

public class EventCacheDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "com.zeus.analytics.es.a.a.b";
    private static final String DB_NAME = "zeus_analytics_es_cache.db";
    private static final int NEW_VERSION = 1;
    public static final String TABLE_COLUMN_ID = "_id";
    public static final String TABLE_COLUMN_EVENT_CATEGORY = "event_category";
    public static final String TABLE_COLUMN_EVENT_INFO = "event_info";
    public static final String TABLE_COLUMN_UPLOADING = "uploading";
    public static final String TABLE_COLUMN_TIMESTAMP = "timestamp";

    public static final String TABLE_NAME = "es_event_cache";
    /**
     * _id is the autoincrement key that update and delete match on. uploading is stored as an
     * integer 1 or 0, and timestamp as an integer holding the model's millisecond time.
     */
    public static final String TABLE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "( " +
            TABLE_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            TABLE_COLUMN_EVENT_CATEGORY + " VARCHAR, " +
            TABLE_COLUMN_EVENT_INFO + " VARCHAR, " +
            TABLE_COLUMN_UPLOADING + " INTEGER, " +
            "" + TABLE_COLUMN_TIMESTAMP + " INTEGER " +
            ")";

    /**
     * Uses the fixed file name and version 1. Raising NEW_VERSION is what makes onUpgrade run on
     * devices that already hold the file.
     */
    public EventCacheDbHelper(Context context) {
        this(context, DB_NAME, null, NEW_VERSION);
    }

    public EventCacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public EventCacheDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    private void createTable(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE_SQL);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.d(TAG, "[zeus analytics es db create] " + db.getVersion());
        createTable(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // 按系统版本开启WAL机制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From API 16 the helper's own switch is used. On API 11 to 15 only the database
            // object offers the call. Below API 11 the journal mode is left as it is.
            setWriteAheadLoggingEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            db.enableWriteAheadLogging();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.d(TAG, "[zeus analytics es db upgrade] " + db.getVersion());
        LogUtils.d(TAG, "[zeus analytics es db upgrade] oldVersion=" + oldVersion + " ,newVersion=" + newVersion);
        // IF NOT EXISTS leaves an existing table and its rows untouched, so this only builds the
        // table when an older file lacks it.
        createTable(db);

        // 判断列是否存在，不存在则补上
        boolean columnExists = checkColumnExists(db, TABLE_NAME, TABLE_COLUMN_UPLOADING);
        LogUtils.d(TAG, "[checkColumnExists] " + columnExists);
        if (!columnExists) {
            try {
                // The column is added with no default, so rows already present hold NULL there.
                // getInt reads NULL as 0, which parseCursor treats as not uploading.
                String sql = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + TABLE_COLUMN_UPLOADING + " INTEGER";
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 判断某张表中是否存在某字段
    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // Tests whether the column name appears anywhere in the table's CREATE text stored in
            // sqlite_master. Any schema text containing "uploading" therefore counts as a match. A
            // missing table or a query error gives false.
            String sql = "SELECT * FROM sqlite_master WHERE name = ? AND sql LIKE ?";
            cursor = db.rawQuery(sql, new String[]{tableName, "%" + columnName + "%"});
            if (null == cursor) {
                return false;
            }
            if (cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "[checkColumnExists Exception] " + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
