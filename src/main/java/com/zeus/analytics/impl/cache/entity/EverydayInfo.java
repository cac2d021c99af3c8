/*
 * Holds one row of per-day counters: recharge count, recharge money and rewarded ad shows. It maps
 * them to ContentValues whose keys match the everyday table created in DatabaseHelper. rowId is
 * carried for the table's _id but is not written by toContentValues, so the database assigns _id
 * on insert.
 */
package com.zeus.analytics.impl.cache.entity;

import android.content.ContentValues;

public class EverydayInfo {

    private int rowId;
    private String date;
    private int todayRechargeCount;
    private int todayRechargeMoney;
    private int todayShowRewardAdCount;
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

    public void setDate(String date) {
        this.date = date;
    }

    public int getTodayRechargeCount() {
        return todayRechargeCount;
    }

    public void setTodayRechargeCount(int todayRechargeCount) {
        this.todayRechargeCount = todayRechargeCount;
    }

    public int getTodayRechargeMoney() {
        return todayRechargeMoney;
    }

    public void setTodayRechargeMoney(int todayRechargeMoney) {
        this.todayRechargeMoney = todayRechargeMoney;
    }

    public int getTodayShowRewardAdCount() {
        return todayShowRewardAdCount;
    }

    public void setTodayShowRewardAdCount(int todayShowRewardAdCount) {
        this.todayShowRewardAdCount = todayShowRewardAdCount;
    }

    /**
     * Builds values for an insert or update. A timestamp still at 0 is replaced with the current
     * time and stored back in the field. A second call on the same object therefore writes the
     * same timestamp instead of a fresh one.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("today_recharge_count", todayRechargeCount);
        values.put("today_recharge_money", todayRechargeMoney);
        values.put("today_show_reward_ad_count", todayShowRewardAdCount);
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }
}
