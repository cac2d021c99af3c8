package com.zeus.analytics.es.event;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 局内事件info(自定义事件、关卡事件)
 **/
public class RoundEventInfo extends BaseEventInfo {

    /**
     * 事件参数
     */
    private Map<String, String> params;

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

            json.put("params", params != null ? new JSONObject(params) : new JSONObject());

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return json;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
