/*
 * Holds one level record (level id, scene, count, state and timestamp) and converts it to
 * ContentValues keyed by the level table's columns in DatabaseHelper. scene starts as an empty
 * string, so an object whose scene was never set writes "" and not null.
 */
package com.zeus.analytics.impl.cache.entity;

import android.content.ContentValues;

public class LevelInfo {

    private int rowId;
    private String levelId;
    private String scene = "";
    private int levelCount;
    private int levelState;
    private long timestamp;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public int getLevelState() {
        return levelState;
    }

    public void setLevelState(int levelState) {
        this.levelState = levelState;
    }

    public String getScene() {
        return scene;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * rowId is left out, so the table's autoincrement _id is used. A zero timestamp is filled with
     * the current time and kept on the object, so later calls write that same value.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("level_id", levelId);
        values.put("scene", scene);
        values.put("level_count", levelCount);
        values.put("level_state", levelState);
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);

        return values;
    }
}
