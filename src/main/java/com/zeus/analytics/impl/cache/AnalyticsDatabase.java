/*
 * Stores analytics counters in SQLite across three tables: one lifetime user row, one row per
 * calendar date and one row per level. A DatabaseHelper supplies the connection. Every query,
 * insert and update goes through getWritableDatabase, so each of them returns null, returns false
 * or does nothing while no helper exists, which is before open and after close. Queries return
 * only the newest row by timestamp. Updates match on the `_id` row id, so an entity should come
 * from a query before it is written back.
 */
package com.zeus.analytics.impl.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zeus.analytics.impl.cache.entity.EverydayInfo;
import com.zeus.analytics.impl.cache.entity.LevelInfo;
import com.zeus.analytics.impl.cache.entity.UserInfo2;

import java.util.Locale;

public class AnalyticsDatabase {


    /**
     * Created by open and cleared by close; while it is null every public method has nothing to
     * do.
     */
    private DatabaseHelper helper;
    /**
     * Cached connection, reused until it is found closed.
     */
    private SQLiteDatabase database;

    /**
     * Maps the row the cursor currently points at into a new EverydayInfo, so the caller must have
     * moved the cursor first; the column names must match the zeus_everyday_info table.
     */
    private EverydayInfo readEverydayInfo(Cursor cursor) {
        EverydayInfo everydayInfo = new EverydayInfo();
        everydayInfo.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
        everydayInfo.setDate(cursor.getString(cursor.getColumnIndex("date")));
        everydayInfo.setTodayRechargeCount(cursor.getInt(cursor.getColumnIndex("today_recharge_count")));
        everydayInfo.setTodayRechargeMoney(cursor.getInt(cursor.getColumnIndex("today_recharge_money")));
        everydayInfo.setTodayShowRewardAdCount(cursor.getInt(cursor.getColumnIndex("today_show_reward_ad_count")));
        everydayInfo.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        return everydayInfo;
    }

    private LevelInfo readLevelInfo(Cursor cursor) {
        LevelInfo levelInfo = new LevelInfo();
        levelInfo.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
        levelInfo.setLevelId(cursor.getString(cursor.getColumnIndex("level_id")));
        levelInfo.setScene(cursor.getString(cursor.getColumnIndex("scene")));
        levelInfo.setLevelCount(cursor.getInt(cursor.getColumnIndex("level_count")));
        levelInfo.setLevelState(cursor.getInt(cursor.getColumnIndex("level_state")));
        levelInfo.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        return levelInfo;
    }

    // reopens the database if it was closed in the meantime
    private SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        if (helper != null) {
            if (database == null || !database.isOpen()) {
                database = helper.getWritableDatabase();
            }
            db = database;
        }
        return db;
    }

    /**
     * Maps the current cursor row of zeus_user_info into a UserInfo2, including the row id that
     * updateUserInfo later matches on.
     */
    private UserInfo2 readUserInfo(Cursor cursor) {
        UserInfo2 userInfo2 = new UserInfo2();
        userInfo2.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
        userInfo2.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        userInfo2.setUserCreateTime(cursor.getLong(cursor.getColumnIndex("user_create_time")));
        userInfo2.setUserSource(cursor.getString(cursor.getColumnIndex("user_source")));
        userInfo2.setUserTag(cursor.getString(cursor.getColumnIndex("user_tag")));
        userInfo2.setUserLv(cursor.getInt(cursor.getColumnIndex("user_lv")));
        userInfo2.setUserStage(cursor.getString(cursor.getColumnIndex("user_stage")));
        userInfo2.setUserMaxRound(cursor.getString(cursor.getColumnIndex("user_max_round")));
        userInfo2.setUserVip(cursor.getInt(cursor.getColumnIndex("user_vip")));
        userInfo2.setTotalRechargeCount(cursor.getInt(cursor.getColumnIndex("total_recharge_count")));
        userInfo2.setTotalRechargeMoney(cursor.getInt(cursor.getColumnIndex("total_recharge_money")));
        userInfo2.setTotalLaunchCount(cursor.getInt(cursor.getColumnIndex("total_launch_count")));
        userInfo2.setTotalShowRewardAdCount(cursor.getInt(cursor.getColumnIndex("total_show_reward_ad_count")));
        userInfo2.setAppVersionCode(cursor.getLong(cursor.getColumnIndex("app_version_code")));
        userInfo2.setAppVersionName(cursor.getString(cursor.getColumnIndex("app_version_name")));
        userInfo2.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        return userInfo2;
    }

    /**
     * Returns the row for the given date with the highest timestamp, because the loop returns on
     * the first row of a descending sort; returns null for an empty date, no matching row, no
     * database or a query exception.
     */
    public EverydayInfo queryEverydayInfo(String dateStr) {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null && !TextUtils.isEmpty(dateStr)) {
            Cursor c = null;
            try {
                // The table and column names are fixed text formatted with Locale.ENGLISH, while
                // the date itself is passed as a bound argument rather than joined into the SQL.
                String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ? ORDER BY %s DESC", "zeus_everyday_info", "date", "timestamp");
                c = db.rawQuery(sql, new String[]{dateStr});
                while (c.moveToNext()) {
                    return readEverydayInfo(c);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block also runs when the loop returns early, so the cursor is closed
                // on every path.
                if (c != null) {
                    c.close();
                }
            }
        }
        return null;
    }

    /**
     * Closes the connection before the helper and nulls both, so a later open builds a new helper.
     */
    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * Does nothing for a null context or when a helper already exists, so repeated calls keep the
     * first connection.
     */
    public void open(Context context) {
        if (context != null && helper == null) {
            helper = new DatabaseHelper(context);
            database = helper.getWritableDatabase();
        }
    }

    /**
     * Returns true only when SQLite reports a row id, since insert gives -1 on failure; a null
     * entity or a missing database also yields false.
     */
    public boolean insertEverydayInfo(EverydayInfo everydayInfo) {
        boolean result = false;
        if (everydayInfo != null) {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                long rowId = db.insert("zeus_everyday_info", null, everydayInfo.toContentValues());
                result = rowId != -1;
            }
        }
        return result;
    }

    public boolean insertLevelInfo(LevelInfo levelInfo) {
        boolean result = false;
        if (levelInfo != null) {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                long rowId = db.insert("zeus_level_info", null, levelInfo.toContentValues());
                result = rowId != -1;
            }
        }
        return result;
    }

    public boolean insertUserInfo(UserInfo2 userInfo2) {
        boolean result = false;
        if (userInfo2 != null) {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                long rowId = db.insert("zeus_user_info", null, userInfo2.toContentValues());
                result = rowId != -1;
            }
        }
        return result;
    }

    /**
     * Same newest-first lookup as queryEverydayInfo, keyed by level_id; the id is bound without an
     * emptiness check.
     */
    public LevelInfo queryLevelInfo(String id) {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            Cursor c = null;
            try {
                String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ? ORDER BY %s DESC", "zeus_level_info", "level_id", "timestamp");
                c = db.rawQuery(sql, new String[]{id});
                while (c.moveToNext()) {
                    return readLevelInfo(c);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return null;
    }

    /**
     * Has no WHERE clause, so the table is treated as holding one current user, and the newest row
     * by timestamp wins.
     */
    public UserInfo2 queryUserInfo() {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            Cursor c = null;
            try {
                String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s ORDER BY %s DESC", "zeus_user_info", "timestamp");
                c = db.rawQuery(sql, null);
                while (c.moveToNext()) {
                    return readUserInfo(c);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return null;
    }

    /**
     * Rewrites the row whose `_id` equals the entity's row id; the affected-row count is
     * discarded, so a row id that matches nothing passes silently.
     */
    public void updateEverydayInfo(EverydayInfo everydayInfo) {
        if (everydayInfo != null) {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                db.update("zeus_everyday_info", everydayInfo.toContentValues(), "_id = ? ", new String[]{String.valueOf(everydayInfo.getRowId())});
            }
        }
    }

    /**
     * Same row-id match as updateEverydayInfo, applied to zeus_level_info.
     */
    public void updateLevelInfo(LevelInfo levelInfo) {
        if (levelInfo != null) {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                db.update("zeus_level_info", levelInfo.toContentValues(), "_id = ? ", new String[]{String.valueOf(levelInfo.getRowId())});
            }
        }
    }

    /**
     * Same row-id match, applied to the zeus_user_info row that queryUserInfo returned.
     */
    public void updateUserInfo(UserInfo2 userInfo2) {
        if (userInfo2 != null) {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                db.update("zeus_user_info", userInfo2.toContentValues(), "_id = ? ", new String[]{String.valueOf(userInfo2.getRowId())});
            }
        }
    }
}
