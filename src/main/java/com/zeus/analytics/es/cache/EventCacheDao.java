/*
 * Keeps analytics events as rows in a local SQLite table and reads, rewrites and removes them in
 * batches. init must run first, because it builds the helper and opens a writable database. Until
 * then every public method finds no database and does nothing, returning false or null where it
 * returns a value. Rows are read back as EventCacheModel objects through parseCursor, and update
 * and delete then find each model's row by the integer id read from it.
 */
package com.zeus.analytics.es.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zeus.analytics.es.cache.model.EventCacheModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EventCacheDao {

    private EventCacheDbHelper dbHelper;
    private SQLiteDatabase database;

    public EventCacheDao() {

    }

    /**
     * A null context leaves the DAO without a database. Later calls keep the first helper, so
     * repeating init neither reopens nor replaces the database.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }

        if (dbHelper == null) {
            dbHelper = new EventCacheDbHelper(context);
            database = dbHelper.getWritableDatabase();
        }

    }

    /**
     * Reopens the writable database if it was closed after init, so callers get an open handle.
     * Returns null only when init never created the helper.
     */
    private SQLiteDatabase getDatabase() {
        if (dbHelper != null) {
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
            }
            return database;
        } else {
            return null;
        }
    }

    public boolean insert(EventCacheModel esEventCache) {
        boolean result = false;
        if (esEventCache == null) {
            return false;
        }

        SQLiteDatabase db = getDatabase();
        if (db != null) {
            // toContentValues never puts the id column, so SQLite assigns the next autoincrement
            // id. A failed insert returns -1, which this method reports as false.
            long ret = db.insert(EventCacheDbHelper.TABLE_NAME,
                    null,
                    esEventCache.toContentValues());
            result = ret != -1L;
        }
        return result;
    }

    public void delete(List<EventCacheModel> esEventCacheModels) {
        if (esEventCacheModels == null) {
            return;
        }

        SQLiteDatabase db = getDatabase();

        if (db != null) {
            for (EventCacheModel model : esEventCacheModels) {
                // Each model costs one DELETE, matched on its id. No transaction wraps the loop,
                // so if a later delete throws, the rows already removed stay removed.
                db.delete(EventCacheDbHelper.TABLE_NAME, EventCacheDbHelper.TABLE_COLUMN_ID + " = ? ",
                        new String[]{String.valueOf(model.getId())});
            }
        }
    }


    /**
     * Returns null for an empty category, a limit of 0 or less, no database, or a query error. It
     * returns an empty list when no row matches. Without an ORDER BY, rows come in whatever order
     * SQLite yields.
     */
    public List<EventCacheModel> queryByCategory(String category, int limit) {
        if (TextUtils.isEmpty(category) || limit <= 0) {
            return null;
        }

        SQLiteDatabase db = getDatabase();
        if (db != null) {
            Cursor cursor = null;
            try {
                // The limit goes into the SQL text because it is an int already checked to be
                // positive, while the category is bound as an argument. For example, category "ad"
                // with limit 50 runs SELECT * FROM es_event_cache WHERE event_category = ? LIMIT
                // 50.
                cursor = db.rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ? LIMIT %s", EventCacheDbHelper.TABLE_NAME,
                        EventCacheDbHelper.TABLE_COLUMN_EVENT_CATEGORY, limit), new String[]{category});
                List<EventCacheModel> infos = new ArrayList<>();
                while (cursor.moveToNext()) {
                    infos.add(parseCursor(cursor));
                }
                return infos;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter. The uploading
     * value counts as true only when it is exactly 1, so NULL or 0 read as false.
     */
    private EventCacheModel parseCursor(Cursor cursor) {
        EventCacheModel eventCache = new EventCacheModel();
        eventCache.setId(cursor.getInt(cursor.getColumnIndex(EventCacheDbHelper.TABLE_COLUMN_ID)));
        eventCache.setEventCategory(cursor.getString(cursor.getColumnIndex(EventCacheDbHelper.TABLE_COLUMN_EVENT_CATEGORY)));
        eventCache.setEventInfo(cursor.getString(cursor.getColumnIndex(EventCacheDbHelper.TABLE_COLUMN_EVENT_INFO)));
        eventCache.setUploading(cursor.getInt(cursor.getColumnIndex(EventCacheDbHelper.TABLE_COLUMN_UPLOADING))
                == 1);
        eventCache.setTimestamp(cursor.getLong((cursor.getColumnIndex(EventCacheDbHelper.TABLE_COLUMN_TIMESTAMP))));

        return eventCache;
    }

    /**
     * Rewrites every non-id column of each non-null model's row. A model whose timestamp is still
     * 0 gets the current time written. An id that matches no row changes nothing.
     */
    public void update(List<EventCacheModel> esEventCacheModels) {
        if (esEventCacheModels == null) {
            return;
        }

        SQLiteDatabase db = getDatabase();
        if (db != null) {
            for (EventCacheModel model : esEventCacheModels) {
                if (model != null) {

                    db.update(EventCacheDbHelper.TABLE_NAME, model.toContentValues(), EventCacheDbHelper.TABLE_COLUMN_ID + " = ? ",
                            new String[]{String.valueOf(model.getId())});

                }
            }
        }
    }

}
