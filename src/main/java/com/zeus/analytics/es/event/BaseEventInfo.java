/*
 * Holds the fields that every event type shares. They are package-private, so AdEventInfo,
 * IapEventInfo and LoginEventInfo in this package read them directly when building their JSON.
 * Strings start empty and the level and timestamp start at 0. The API version defaults to "2.4"
 * and is sent under key "v".
 */
package com.zeus.analytics.es.event;

/**
 * 基础事件
 **/
public class BaseEventInfo {
    /**
     * 事件名称
     */
    String eventName = "";
    /**
     * 操作时间戳
     */
    long timestamp;

    /**
     * 调用行为ID
     */
    String traceId = "";

    /**
     * 配置标签
     */
    String configTag = "";

    /**
     * 玩家角色等级
     */
    int lv = 0;

    /**
     * 玩家角色当前所处阶段
     */
    String stage = "";

    /**
     * 轮次
     */
    String round = "";
    /**
     * 网络类型
     */
    String network = "";
    /**
     * analytics api版本
     */
    String analyticsApiVersion = "2.4";

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Nothing in this class fills the timestamp automatically, so an event whose setter is never
     * called is sent with ts 0.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setConfigTag(String configTag) {
        this.configTag = configTag;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     * Replaces the "2.4" default for this event only, and the new value is what toJson writes
     * under "v".
     */
    public void setAnalyticsApiVersion(String analyticsApiVersion) {
        this.analyticsApiVersion = analyticsApiVersion;
    }
}
