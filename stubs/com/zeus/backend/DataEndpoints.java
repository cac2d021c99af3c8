/*
 * Stand-in for the SDK backend's data endpoints (analytics upload, remote config) and for the Aliyun Log Service
 * that the stand-in SLS client posts to.
 * - es_upload_log: the gzipped ES log body {"category":{"<x>_log":[events]},"common":{..}} (BackendServer gunzips it);
 *   answers {"code":0,"msg":"ok"} when it holds events, else a non-zero code; the events are kept (uploadedEvents()).
 * - load_remote_config_final_params: the key-value config, a JSON object of strings.
 * - load_remote_config_condition_params: the condition config [{"key","value","conditions":[{"exp","value"}]}],
 *   TYPE_A-encoded (Base64 of the UTF-8 JSON), the form ZeusSDK.decryption(.., KeyType.TYPE_A) reads.
 *   Both config endpoints need appKey and channel in the query, and answer from the JSON file named by the system
 *   property "backend.remoteConfig" ({"final_params":{..},"condition_params":[..]}), else the class-path resource
 *   backend_remote_config.json.
 * - /sls/logstores/<logstore>/shards/lb: the SLS log group JSON {"__topic__","__source__","__logs__"}; needs the
 *   x-log-project header and at least one log; the groups are kept (slsLogGroups()).
 */
package com.zeus.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class DataEndpoints {

    private static final List<JSONObject> sEvents = new ArrayList<>();
    private static final List<JSONObject> sLogGroups = new ArrayList<>();

    public static void register(BackendServer server) {
        server.register("/es_upload_log", DataEndpoints::esUploadLog);
        server.register("/load_remote_config_final_params", request -> config(request).getJSONObject("final_params").toJSONString());
        server.register("/load_remote_config_condition_params", request -> Base64.getEncoder().encodeToString(
                config(request).getJSONArray("condition_params").toJSONString().getBytes(StandardCharsets.UTF_8)));
        server.register("/sls/", DataEndpoints::slsPostLog);
    }

    /** The ES events received so far, each with its category in "category". */
    public static synchronized List<JSONObject> uploadedEvents() {
        return new ArrayList<>(sEvents);
    }

    /** The SLS log groups received so far, each with its log store in "logstore" and project in "project". */
    public static synchronized List<JSONObject> slsLogGroups() {
        return new ArrayList<>(sLogGroups);
    }

    private static String esUploadLog(BackendServer.Request request) {
        JSONObject body;
        try {
            body = JSON.parseObject(request.body);
        } catch (Exception e) {
            return "{\"code\":2,\"msg\":\"body is not json\"}";
        }
        JSONObject categories = body == null ? null : body.getJSONObject("category");
        if (categories == null || body.getJSONObject("common") == null) {
            return "{\"code\":2,\"msg\":\"category or common missing\"}";
        }
        List<JSONObject> events = new ArrayList<>();
        for (String category : categories.keySet()) {
            JSONArray array = categories.getJSONArray(category);
            for (int i = 0; array != null && i < array.size(); i++) {
                JSONObject event = array.getJSONObject(i);
                event.put("category", category);
                events.add(event);
            }
        }
        if (events.isEmpty()) {
            return "{\"code\":1,\"msg\":\"no events\"}";
        }
        synchronized (DataEndpoints.class) {
            sEvents.addAll(events);
        }
        for (JSONObject event : events) {
            BackendServer.log("es event " + event.getString("category") + " " + event.getString("e") + " " + event.get("params"));
        }
        return "{\"code\":0,\"msg\":\"ok\",\"count\":" + events.size() + "}";
    }

    private static JSONObject config(BackendServer.Request request) throws Exception {
        if (isEmpty(request.query.get("appKey")) || isEmpty(request.query.get("channel"))) {
            throw new IllegalArgumentException("appKey and channel are required");
        }
        String file = System.getProperty("backend.remoteConfig");
        if (!isEmpty(file)) {
            return JSON.parseObject(Files.readString(Path.of(file)));
        }
        try (InputStream in = DataEndpoints.class.getResourceAsStream("/backend_remote_config.json")) {
            if (in == null) {
                throw new IllegalStateException("no remote config file");
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String slsPostLog(BackendServer.Request request) {
        String[] parts = request.path.split("/");
        // /sls/logstores/<logstore>/shards/lb
        if (parts.length != 6 || !"logstores".equals(parts[2]) || isEmpty(request.headers.get("x-log-project"))) {
            throw new IllegalArgumentException("not a log store post: " + request.path);
        }
        JSONObject group = JSON.parseObject(request.body);
        JSONArray logs = group.getJSONArray("__logs__");
        if (logs == null || logs.isEmpty()) {
            throw new IllegalArgumentException("no logs");
        }
        group.put("logstore", parts[3]);
        group.put("project", request.headers.get("x-log-project"));
        synchronized (DataEndpoints.class) {
            sLogGroups.add(group);
        }
        return "{}";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
