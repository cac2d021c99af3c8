/*
 * Loads per-platform default ad parameters from an encrypted asset into one static map keyed by
 * platform value. loadDefaultParams replaces that map with readParamsFile's result, and
 * AdParamManager reads it through getDefaultParams both for fallback parameters and for the
 * adParamVersion it sends to the server. Before loading, or after a read that fails before
 * parsing, the map is null.
 */
package com.zeus.ads.impl.config.params;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.KeyType;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.Base64Utils;
import com.zeus.core.impl.utils.IoUtils;
import com.zeus.log.api.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 本地渠道默认参数
 *
 */
public final class DefaultParamsLoader {
    private static final String TAG = "com.zeus.ads.impl.b.a.a.d";

    /**
     * The outer key is each object's adChannel value; the inner map holds every field of that JSON
     * object as strings.
     */
    private static Map<String, Map<String, String>> defaultParams;

    public static Map<String, Map<String, String>> getDefaultParams() {
        return defaultParams;
    }

    private static Map<String, Map<String, String>> readParamsFile(Context context, String fileName) {
        Map<String, Map<String, String>> result = null;
        if (context != null && !TextUtils.isEmpty(fileName)) {
            InputStream inputStream = null;
            ByteArrayOutputStream baos = null;
            try {
                inputStream = context.getAssets().open(fileName);
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = -1;
                while ((len = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                baos.flush();
                String json = new String(baos.toByteArray(), "utf-8");
                if (!TextUtils.isEmpty(json)) {
                    // Decrypt with the TYPE_B key, Base64-decode, then parse a JSON array, the
                    // same steps FirstSplashConfig uses for its asset.
                    String decryptionContent = ZeusSDK.getInstance().decryption(json, KeyType.TYPE_B);
                    byte[] decodeResult = Base64Utils.decode(decryptionContent);
                    String decodeStr = new String(decodeResult, "utf-8");
                    if (!TextUtils.isEmpty(decodeStr)) {
                        JSONArray jsonArray = JSON.parseArray(decodeStr);
                        if (jsonArray != null) {
                            result = new HashMap<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                JSONObject object = jsonArray.getJSONObject(i);
                                String adChannel = null;
                                Set<Map.Entry<String, Object>> set = object.entrySet();
                                for (Map.Entry<String, Object> entry : set) {
                                    String key = entry.getKey();
                                    if ("adChannel".equals(key)) {
                                        adChannel = (String) entry.getValue();
                                    }
                                    // adChannel itself is also kept in the inner map. A non-string
                                    // value throws ClassCastException, handled by the catch below,
                                    // leaving only the objects already added.
                                    map.put(entry.getKey(), (String) entry.getValue());
                                }
                                // Objects without adChannel are dropped; a repeated adChannel
                                // replaces the earlier object.
                                if (!TextUtils.isEmpty(adChannel)) {
                                    result.put(adChannel, map);
                                }
                            }
                        }
                    }
                } else {
                    LogUtils.e(TAG, "[read file error] " + fileName);
                }
            } catch (Exception e) {
                // Every exception, not only a missing file, lands here; result stays null or holds
                // what was added before the failure.
                LogUtils.w(TAG, "[file not found] " + fileName);
            } finally {
                IoUtils.close(baos);
                IoUtils.close(inputStream);
            }
        }
        return result;
    }


    /**
     * 加载 默认参数 配置
     *
     * @param context 上下文
     */
    public static void loadDefaultParams(Context context) {
        String fileName = "zeus_ads_default_params";
        // Replaces the whole map, so a reload that reads nothing sets it to null.
        defaultParams = readParamsFile(context, fileName);
    }
}
