/*
 * Holds one cached event row and turns it into the ContentValues that EventCacheDao writes on
 * insert and update. The id is filled only from rows read back, is never put into ContentValues,
 * and serves as the key that update and delete match on.
 */
package com.zeus.analytics.es.cache.model;

import android.content.ContentValues;

import com.zeus.analytics.es.cache.EventCacheDbHelper;

public class EventCacheModel {

    private int id;
    private String eventCategory;
    private String eventInfo;
    private boolean uploading;

    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * uploading is written as 1 or 0. A timestamp of 0 is replaced with the current time and
     * stored back in the field, so a model written twice, by insert and then update, keeps its
     * first time instead of a new one.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put(EventCacheDbHelper.TABLE_COLUMN_EVENT_CATEGORY, this.eventCategory);
        contentValues.put(EventCacheDbHelper.TABLE_COLUMN_EVENT_INFO, this.eventInfo);
        contentValues.put(EventCacheDbHelper.TABLE_COLUMN_UPLOADING, this.uploading ? 1 : 0);

        if (this.timestamp == 0) {
            this.timestamp = System.currentTimeMillis();
        }
        contentValues.put(EventCacheDbHelper.TABLE_COLUMN_TIMESTAMP, this.timestamp);

        return contentValues;
    }

    @Override
    public String toString() {
        return "EsEventCacheModel{" +
                "id=" + id +
                ", eventCategory='" + eventCategory + '\'' +
                ", eventInfo='" + eventInfo + '\'' +
                ", uploading=" + uploading +
                ", timestamp=" + timestamp +
                '}';
    }
}
