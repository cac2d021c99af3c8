/*
 * Stand-in for the Aliyun Log Service Android SDK (aliyun-log-android-sdk, not served here): a topic, a source and
 * its logs, written as the SDK's JSON body {"__topic__":..,"__source__":..,"__logs__":[{..}]}.
 */
package com.aliyun.sls.android.sdk.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {

    private final String topic;
    private final String source;
    private final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    public String LogGroupToJsonString() {
        JSONObject json = new JSONObject();
        json.put("__topic__", topic);
        json.put("__source__", source);
        JSONArray array = new JSONArray();
        for (Log log : logs) {
            array.add(new JSONObject(new java.util.LinkedHashMap<String, Object>(log.contents)));
        }
        json.put("__logs__", array);
        return json.toJSONString();
    }
}
