/*
 * Carries a login event: the shared BaseEventInfo fields plus the package name. toJson writes them
 * as the same nine leading keys as the other event types followed by "package". packageName starts
 * null, unlike the other string fields, so the package key is left out of the JSON until
 * setPackageName receives a non-null value.
 */
package com.zeus.analytics.es.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录事件info
 **/
public class LoginEventInfo extends BaseEventInfo {

    /**
     * 登陆的app包名
     */
    private String packageName;

    /**
     * Builds the object key by key and returns null rather than a partial object if any put
     * throws.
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

            json.put("package", packageName);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return json;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The API version is left out here, so this output does not show every key that toJson writes.
     */
    @Override
    public String toString() {
        return "LoginEventInfo{" +
                "network='" + network + '\'' +
                ", eventName='" + eventName + '\'' +
                ", timestamp=" + timestamp +
                ", traceId='" + traceId + '\'' +
                ", configTag='" + configTag + '\'' +
                ", lv=" + lv +
                ", stage='" + stage + '\'' +
                ", round='" + round + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
