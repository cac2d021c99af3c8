/*
 * Stand-in for the SDK backend's ad endpoints, read by com.zeus.ads.impl (AdParamManager, AdPlatformSelector,
 * AdSceneManager). Each answers {"success","message","data"} from the ad config of the app named by appKey: the JSON
 * file named by the system property "backend.adConfig", else the class-path resource backend_ad_config.json, of the
 * form {"<appKey>":{"params":{"<adChannel>":{..}},"aggre":[{"channel",types}],"scenes":{..}}}.
 * - load_ad_param2?appKey&channel&adChannel&platVersion: data = the ad params of that ad platform
 *   {platVersion,cpAppId,splashId,splashTitle,splashDesc,bannerId,interstitialId,interstitialVideoId,videoId,nativeId};
 *   an unknown app or a platform without params fails.
 * - load_ad_aggre?appKey&channel: data = the platform weights of that channel
 *   [{channel,types:[{adtype,plats:[{adplat,ratio}]}]}] (entries of other channels left out).
 * - load_ad_config?appKey&channel: data = the scenes each ad type may show in, with the percent of shows allowed
 *   {splash|banner|interstitial|interstitialVideo|stream|video:[{sence,ratio}]}.
 */
package com.zeus.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AdEndpoints {

    private AdEndpoints() {
    }

    public static void register(BackendServer server) {
        server.register("/load_ad_param2", AdEndpoints::adParam);
        server.register("/load_ad_aggre", AdEndpoints::adAggre);
        server.register("/load_ad_config", AdEndpoints::adConfig);
    }

    private static String adParam(BackendServer.Request request) throws Exception {
        JSONObject app = app(request);
        if (app == null) {
            return UserEndpoints.fail("unknown app or channel");
        }
        String adChannel = request.query.get("adChannel");
        JSONObject params = app.getJSONObject("params") == null || isEmpty(adChannel) ? null : app.getJSONObject("params").getJSONObject(adChannel);
        if (params == null || isEmpty(request.query.get("platVersion"))) {
            return UserEndpoints.fail("no ad params for " + adChannel);
        }
        return UserEndpoints.ok(params);
    }

    private static String adAggre(BackendServer.Request request) throws Exception {
        JSONObject app = app(request);
        if (app == null) {
            return UserEndpoints.fail("unknown app or channel");
        }
        String channel = request.query.get("channel");
        JSONArray all = app.getJSONArray("aggre");
        JSONArray data = new JSONArray();
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject entry = all.getJSONObject(i);
            if (isEmpty(entry.getString("channel")) || channel.equals(entry.getString("channel"))) {
                data.add(entry);
            }
        }
        return UserEndpoints.ok(data);
    }

    private static String adConfig(BackendServer.Request request) throws Exception {
        JSONObject app = app(request);
        if (app == null || app.getJSONObject("scenes") == null) {
            return UserEndpoints.fail("unknown app or channel");
        }
        return UserEndpoints.ok(app.getJSONObject("scenes"));
    }

    /** The ad config of the app of the request, or null when appKey or channel is missing or the app unknown. */
    private static JSONObject app(BackendServer.Request request) throws Exception {
        String appKey = request.query.get("appKey");
        if (isEmpty(appKey) || isEmpty(request.query.get("channel"))) {
            return null;
        }
        return config().getJSONObject(appKey);
    }

    private static JSONObject config() throws Exception {
        String file = System.getProperty("backend.adConfig");
        if (!isEmpty(file)) {
            return JSON.parseObject(Files.readString(Path.of(file)));
        }
        try (InputStream in = AdEndpoints.class.getResourceAsStream("/backend_ad_config.json")) {
            if (in == null) {
                throw new IllegalStateException("no ad config file");
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
