package com.zeus.core.impl.common.database.model;

import android.content.ContentValues;

/**
 * 通知消息记录（表 zeus_notification_message_info）
 */
public class NotificationMessageInfo {

    private int id;
    private int messageId;
    private int messageType;
    private long messageShowTime;
    private int messageShowCount;
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMessageShowTime(long messageShowTime) {
        this.messageShowTime = messageShowTime;
    }

    public void setMessageShowCount(int messageShowCount) {
        this.messageShowCount = messageShowCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("messageId", messageId);
        values.put("messageType", messageType);
        values.put("messageShowTime", messageShowTime);
        values.put("messageShowCount", messageShowCount);
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }
}
