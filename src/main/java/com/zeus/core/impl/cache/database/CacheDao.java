/*
 * Provides lookup, insert, update and delete for two SQLite tables that hold name/value/timestamp
 * rows: default_config and encryption_config, with one matching method per operation for each
 * table. open builds the helper and opens a writable database. Every other method goes through
 * getDatabase, which returns null before open and after close, so those calls return null or
 * false, or do nothing, instead of throwing. Lookups return the newest row for a name. Updates and
 * deletes address a row by its _id, so the entry passed in should come from a lookup.
 */
package com.zeus.core.impl.cache.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zeus.core.impl.cache.database.entity.ConfigEntry;
import com.zeus.core.impl.cache.database.entity.SecureConfigEntry;

import java.util.Locale;

public class CacheDao {

    /**
     * Null before open and after close; getDatabase treats a null helper as "not open".
     */
    private CacheDbHelper helper;
    private SQLiteDatabase database;

    /**
     * The cursor must already sit on a row; the column names must match the schema that
     * CacheDbHelper creates.
     */
    private ConfigEntry readConfig(Cursor cursor) {
        ConfigEntry entry = new ConfigEntry();
        entry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        entry.setName(cursor.getString(cursor.getColumnIndex("name")));
        entry.setValue(cursor.getString(cursor.getColumnIndex("value")));
        entry.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        return entry;
    }

    /**
     * Reopens through the helper if the handle was closed elsewhere, so callers always get an open
     * database or null.
     */
    private SQLiteDatabase getDatabase() {
        if (helper == null) {
            return null;
        }
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Same mapping as readConfig, but yields the entry type for encryption_config rows.
     */
    private SecureConfigEntry readSecureConfig(Cursor cursor) {
        SecureConfigEntry entry = new SecureConfigEntry();
        entry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        entry.setName(cursor.getString(cursor.getColumnIndex("name")));
        entry.setValue(cursor.getString(cursor.getColumnIndex("value")));
        entry.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        return entry;
    }

    public ConfigEntry findConfig(String name) {
        Cursor cursor = null;
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return null;
        }
        try {
            // Only the name is bound as a parameter; the table and column names are fixed
            // literals. Sorting by timestamp DESC makes the first row the newest when several rows
            // share a name: with rows at timestamps 100 and 200, the row at 200 is returned.
            cursor = database.rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s " +
                            "WHERE %s = ? ORDER BY %s DESC",
                    "default_config",
                    "name",
                    "timestamp"),
                    new String[] {name});
            if (cursor.moveToNext()) {
                return readConfig(cursor);
            }
        } catch (Exception e) {
            // A query error is printed and then falls through to return null, the same result as
            // "not found".
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return inside try, so no cursor is left
            // open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public SecureConfigEntry findSecureConfig(String name) {
        Cursor cursor = null;
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return null;
        }
        try {
            // Same newest-first lookup as findConfig, against encryption_config.
            cursor = database.rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s " +
                            "WHERE %s = ? ORDER BY %s DESC",
                    "encryption_config",
                    "name",
                    "timestamp"),
                    new String[] {name});
            if (cursor.moveToNext()) {
                return readSecureConfig(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public void close() {
        // Closes the database before its helper and nulls both, so getDatabase returns null and
        // open can run again.
        if (database != null) {
            database.close();
            database = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    public void open(Context context) {
        // Does nothing when the context is null or the DAO is already open, so a second call keeps
        // the first helper.
        if (context != null && helper == null) {
            helper = new CacheDbHelper(context);
            database = helper.getWritableDatabase();
        }
    }

    public void deleteConfig(ConfigEntry oldEntry) {
        if (oldEntry == null) {
            return;
        }
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return;
        }
        // Removes only the row with this entry's id; other rows with the same name stay.
        database.delete("default_config",
                "_id = ? ",
                new String[]{String.valueOf(oldEntry.getId())});
    }

    public void deleteSecureConfig(SecureConfigEntry oldEntry) {
        if (oldEntry == null) {
            return;
        }
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return;
        }
        database.delete("encryption_config",
                "_id = ? ",
                new String[]{String.valueOf(oldEntry.getId())});
    }

    public boolean insertConfig(ConfigEntry configEntry) {
        if (configEntry == null) {
            return false;
        }
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        // toContentValues leaves out _id, so SQLite assigns it; insert returns -1 on failure, and
        // the new id is not written back to the entry.
        long index = database.insert("default_config",
                null, configEntry.toContentValues());
        return index != -1;
    }

    public boolean insertSecureConfigRow(SecureConfigEntry secureConfigEntry) {
        if (secureConfigEntry == null) {
            return false;
        }
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        long index = database.insert("encryption_config",
                null, secureConfigEntry.toContentValues());
        return index != -1;
    }

    public void updateConfig(ConfigEntry configEntry) {
        if (configEntry == null) {
            return;
        }
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return;
        }
        // Overwrites name, value and timestamp on the row whose _id matches; an entry whose id was
        // never set has id 0, which an AUTOINCREMENT key does not produce, so no row changes.
        database.update("default_config",
                configEntry.toContentValues(),
                "_id = ? ",
                new String[]{String.valueOf(configEntry.getId())});
    }

    public void updateSecureConfig(SecureConfigEntry secureConfigEntry) {
        if (secureConfigEntry == null) {
            return;
        }
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return;
        }
        database.update("encryption_config",
                secureConfigEntry.toContentValues(),
                "_id = ? ",
                new String[]{String.valueOf(secureConfigEntry.getId())});
    }
}
