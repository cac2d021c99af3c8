/*
 * Holds the user profile and lifetime totals: identity, level, stage, VIP value, recharge and
 * launch counts, rewarded ad shows and app version. It converts them to ContentValues for the user
 * table created in DatabaseHelper. Every key written matches a column of that table, and _id is
 * never written. The string fields start as empty strings, and userSource as "0", so a partly
 * filled object stores these defaults instead of nulls.
 */
package com.zeus.analytics.impl.cache.entity;

import android.content.ContentValues;

public class UserInfo2 {

    private int rowId;
    private String userId = "";
    private long userCreateTime;
    /**
     * Defaults to "0", not empty, so a profile whose source was never set still writes "0" to
     * user_source.
     */
    private String userSource = "0";
    private String userTag = "";
    private int userLv;
    private String userStage = "";
    /**
     * Kept as text and written to the VARCHAR column user_max_round, not stored as a number.
     */
    private String userMaxRound = "";
    private int userVip;
    private int totalRechargeCount;
    private int totalRechargeMoney;
    private int totalLaunchCount;
    private int totalShowRewardAdCount;
    /**
     * A long written to an INTEGER column; SQLite integers hold 64-bit values, so the full long
     * fits.
     */
    private long appVersionCode;
    private String appVersionName = "";
    /**
     * Zero means not yet stamped; toContentValues replaces it with the current time.
     */
    private long timestamp;

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public int getRowId() {
        return rowId;
    }

    public void setTotalLaunchCount(int totalLaunchCount) {
        this.totalLaunchCount = totalLaunchCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTotalLaunchCount() {
        return totalLaunchCount;
    }

    public void setTotalRechargeCount(int totalRechargeCount) {
        this.totalRechargeCount = totalRechargeCount;
    }

    public void setUserCreateTime(long userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public void setUserMaxRound(String userMaxRound) {
        this.userMaxRound = userMaxRound;
    }

    public int getTotalRechargeCount() {
        return totalRechargeCount;
    }

    public void setTotalRechargeMoney(int totalRechargeMoney) {
        this.totalRechargeMoney = totalRechargeMoney;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public int getTotalRechargeMoney() {
        return totalRechargeMoney;
    }

    public void setTotalShowRewardAdCount(int totalShowRewardAdCount) {
        this.totalShowRewardAdCount = totalShowRewardAdCount;
    }

    public void setUserStage(String userStage) {
        this.userStage = userStage;
    }

    public int getTotalShowRewardAdCount() {
        return totalShowRewardAdCount;
    }

    public void setUserLv(int userLv) {
        this.userLv = userLv;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public long getUserCreateTime() {
        return userCreateTime;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLv() {
        return userLv;
    }

    public String getUserMaxRound() {
        return userMaxRound;
    }

    public String getUserSource() {
        return userSource;
    }

    public String getUserStage() {
        return userStage;
    }

    public String getUserTag() {
        return userTag;
    }

    public int getUserVip() {
        return userVip;
    }

    /**
     * Writes every field except rowId under the user table's column names. A zero timestamp
     * becomes System.currentTimeMillis() and is saved into the field, so the object keeps that
     * stamp for later writes. Call setTimestamp beforehand to write a chosen time instead.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("user_create_time", userCreateTime);
        values.put("user_source", userSource);
        values.put("user_tag", userTag);
        values.put("user_lv", userLv);
        values.put("user_stage", userStage);
        values.put("user_max_round", userMaxRound);
        values.put("user_vip", userVip);
        values.put("total_recharge_count", totalRechargeCount);
        values.put("total_recharge_money", totalRechargeMoney);
        values.put("total_launch_count", totalLaunchCount);
        values.put("total_show_reward_ad_count", totalShowRewardAdCount);
        values.put("app_version_code", appVersionCode);
        values.put("app_version_name", appVersionName);
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }
}
