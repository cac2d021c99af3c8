/*
 * Carries one ad event and turns it, together with the shared BaseEventInfo fields, into a flat
 * JSON object with short keys. Callers fill it through setters and then call toJson. String fields
 * start as "", so unset ones go out as empty values, and numbers default to 0. A string set to
 * null is dropped from the JSON entirely, because JSONObject.put removes a key whose value is
 * null.
 */
package com.zeus.analytics.es.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventInfo extends BaseEventInfo {
    private String scene = "";
    private String adPlat = "";
    private String adSource = "";
    private String adSourceUnit = "";
    private String adType = "";
    private String adPosId = "";
    private String adShowPos = "";
    private String adCloseBtnPos = "";

    private String rewardProductId = "";
    private int productNum;

    private long watchTime;
    private int totalPlayCount;
    private int todayPlayCount;

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setAdShowPos(String adShowPos) {
        this.adShowPos = adShowPos;
    }

    public void setAdCloseBtnPos(String adCloseBtnPos) {
        this.adCloseBtnPos = adCloseBtnPos;
    }

    /**
     * Unlike the other setters, this one ignores an empty or null source, so the field keeps its
     * previous value, "" by default, and the ad_source key is always present.
     */
    public void setAdSource(String adSource) {
        if (!TextUtils.isEmpty(adSource)) {
            this.adSource = adSource;
        }
    }

    public void setAdSourceUnit(String adSourceUnit) {
        this.adSourceUnit = adSourceUnit;
    }

    public void setAdPlat(String adPlat) {
        this.adPlat = adPlat;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setRewardProductId(String rewardProductId) {
        this.rewardProductId = rewardProductId;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public void setTotalPlayCount(int totalPlayCount) {
        this.totalPlayCount = totalPlayCount;
    }

    public void setTodayPlayCount(int todayPlayCount) {
        this.todayPlayCount = todayPlayCount;
    }

    /**
     * The first nine keys, v, e, ts, tid, ctag, lv, stage, round and network, are written the same
     * way by IapEventInfo and LoginEventInfo. The ad keys that follow do not always match the
     * field names: adPlat goes out as "plat", adPosId as "ad_unit", adShowPos as "show_pos",
     * totalPlayCount as "lt_watch_count" and todayPlayCount as "today_watch_count". If any put
     * throws, the method returns null rather than a partial object.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("v", analyticsApiVersion);
            json.put("e", eventName);
            json.put("ts", timestamp);
            json.put("tid", traceId);
            json.put("ctag", configTag);
            json.put("lv", lv);
            json.put("stage", stage);
            json.put("round", round);
            json.put("network", network);

            json.put("scene", scene);
            json.put("plat", adPlat);
            json.put("ad_source", adSource);
            json.put("ad_source_unit", adSourceUnit);
            json.put("type", adType);
            json.put("ad_unit", adPosId);
            json.put("show_pos", adShowPos);
            json.put("close_pos", adCloseBtnPos);

            json.put("product_id", rewardProductId);
            json.put("product_num", productNum);

            json.put("watch_time", watchTime);
            json.put("lt_watch_count", totalPlayCount);
            json.put("today_watch_count", todayPlayCount);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return json;
    }

    /**
     * The labels here differ from the JSON keys and sometimes from the field names. For example,
     * adSourceUnit prints as adSourceId, productNum as rewardProductNum and watchTime as
     * adPlayDuration, so this output does not show the uploaded format.
     */
    @Override
    public String toString() {
        return "AdEventInfo{" +
                "scene='" + scene + '\'' +
                ", adPlat='" + adPlat + '\'' +
                ", adSource='" + adSource + '\'' +
                ", adSourceId='" + adSourceUnit + '\'' +
                ", adType='" + adType + '\'' +
                ", adPosId='" + adPosId + '\'' +
                ", adShowPos='" + adShowPos + '\'' +
                ", adCloseBtnPos='" + adCloseBtnPos + '\'' +
                ", rewardProductId='" + rewardProductId + '\'' +
                ", rewardProductNum=" + productNum +
                ", adPlayDuration=" + watchTime +
                ", totalPlayCount=" + totalPlayCount +
                ", todayPlayCount=" + todayPlayCount +
                ", eventName='" + eventName + '\'' +
                ", timestamp=" + timestamp +
                ", traceId='" + traceId + '\'' +
                ", configTag='" + configTag + '\'' +
                ", lv=" + lv +
                ", stage='" + stage + '\'' +
                ", round='" + round + '\'' +
                ", network='" + network + '\'' +
                ", analyticsApiVersion='" + analyticsApiVersion + '\'' +
                '}';
    }
}
