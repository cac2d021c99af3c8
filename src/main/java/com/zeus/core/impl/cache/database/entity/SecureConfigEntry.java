/*
 * Holds one encryption_config row in memory, with the same fields and conversion as ConfigEntry.
 * CacheDao reads it from a query result and uses its id to target updates and deletes.
 * toContentValues omits the id, so the database assigns the id on insert.
 */
package com.zeus.core.impl.cache.database.entity;

import android.content.ContentValues;

public class SecureConfigEntry {

    private int id;
    private String name;
    private String value;
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        // Treats zero as "no timestamp yet", replacing it with the current time and keeping that
        // value in the field, so repeated calls write the same time.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }
}
