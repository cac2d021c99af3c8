/*
 * Opens the local SQLite cache behind the analytics entities and creates three tables: user info,
 * per-day info and level info. The Android SQLiteOpenHelper framework calls onCreate for a new
 * file, onUpgrade when the stored version is below DATABASE_VERSION, and onOpen on every open.
 * createTables serves both create and upgrade. Because it uses CREATE TABLE IF NOT EXISTS, it can
 * run again against an existing file without error. Column names here must match the keys written
 * by the toContentValues methods of EverydayInfo, LevelInfo and UserInfo2.
 */
package com.zeus.analytics.impl.cache;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.zeus.log.api.LogUtils;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "com.zeus.analytics.impl.a.a.b";

    private static final String FILE_NAME = "zeus_analytics_cache.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files with the old and new
     * numbers. CREATE TABLE IF NOT EXISTS leaves an existing table's columns as they are, so a new
     * column in a table that already exists will not appear on an upgraded file.
     */
    private static final int DATABASE_VERSION = 5;

    private static final String TABLE_LEVEL_INFO = "zeus_level_info";
    private static final String TABLE_USER_INFO = "zeus_user_info";
    private static final String TABLE_EVERYDAY_INFO = "zeus_everyday_info";

    /**
     * Uses the fixed file name and version, the default cursor factory and no custom error
     * handler.
     */
    public DatabaseHelper(Context context) {
        this(context, FILE_NAME, null, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }


    private void createLegacyTables(SQLiteDatabase db) {
        // Intentionally empty.
    }

    /**
     * Each table gets an autoincrement _id and a timestamp column besides its data columns. When
     * this runs again, any table that already exists keeps its current columns and rows.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_USER_INFO + "( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id VARCHAR, "
                + "user_create_time INTEGER, "
                + "user_source VARCHAR, "
                + "user_tag VARCHAR, "
                + "user_lv INTEGER, "
                + "user_stage VARCHAR, "
                + "user_max_round VARCHAR, "
                + "user_vip INTEGER, "
                + "total_recharge_count INTEGER, "
                + "total_recharge_money INTEGER, "
                + "total_launch_count INTEGER, "
                + "total_show_reward_ad_count INTEGER, "
                + "app_version_code INTEGER, "
                + "app_version_name VARCHAR, "
                + "timestamp INTEGER "
                + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EVERYDAY_INFO + "( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "date VARCHAR, "
                + "today_recharge_count INTEGER, "
                + "today_recharge_money INTEGER, "
                + "today_show_reward_ad_count INTEGER, "
                + "timestamp INTEGER "
                + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LEVEL_INFO + "( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "level_id VARCHAR, "
                + "scene VARCHAR, "
                + "level_count INTEGER, "
                + "level_state INTEGER, "
                + "timestamp INTEGER "
                + ")");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // For a newly created file this logs 0, because the helper records the new version only
        // after onCreate returns.
        LogUtils.d(TAG, "[zeus analytics db create] " + db.getVersion());
        createLegacyTables(db);
        createTables(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Write-ahead logging lets reads run while a write is in progress. API 16 and later use
        // the helper's setter, API 11 to 15 call the database directly, and older platforms keep
        // the default journal mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setWriteAheadLoggingEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            db.enableWriteAheadLogging();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.d(TAG, "[zeus analytics db upgrade] " + db.getVersion());
        LogUtils.d(TAG, "[zeus analytics db upgrade] oldVersion=" + oldVersion + " ,newVersion=" + newVersion);
        // Upgrading only re-runs table creation, so a table missing from the old schema is added
        // while existing tables and their rows stay unchanged.
        createTables(db);
    }

}
