/*
 * Turns the platform-list response into List<AdPlatConfig> in two stages: the body is read as a
 * JSON object whose "success" flag must be true, then its "data" string is parsed as an array.
 * Failures reach the caller's onFailed as 2001 for an empty body, 2002 for a false flag, empty
 * data or a null parse, and 2003 for any exception; transport errors pass through.
 */
package com.zeus.ads.impl.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.ads.impl.api.entity.AdPlatConfig;
import com.zeus.core.impl.base.net.RequestCallback;

import java.util.List;

/**
 * 广告平台配置请求回调
 */
final class AdPlatListCallback implements RequestCallback {

    final ResultCallback callback;

    AdPlatListCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                // A body that is not a JSON object, such as a bare array, makes this call throw
                // and ends as 2003.
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    // 1、请求是否成功
                    Boolean success = jsonObject.getBoolean("success");
                    // A missing "success" key gives null and counts as failure, the same as false.
                    if (success != null && success) {
                        String data = jsonObject.getString("data");
                        // Example: {"success":true,"data":[]} gives data "[]", which is not empty,
                        // so parsing yields an empty list that still goes to onSuccess; with no
                        // "data" key, the request fails as "data is null".
                        if (!TextUtils.isEmpty(data)) {
                            // 2、解析平台配置列表
                            List<AdPlatConfig> adPlatConfigList = JSON.parseArray(data, AdPlatConfig.class);
                            if (adPlatConfigList != null) {
                                if (callback != null) {
                                    callback.onSuccess(adPlatConfigList);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailed(2002, "load ad plat list config error,data parse error:" + data);
                                }
                            }
                        } else {
                            // 请求数据为空
                            if (callback != null) {
                                callback.onFailed(2002, "load ad plat list config error,data is null:" + data);
                            }
                        }
                    } else {
                        // 请求失败
                        if (callback != null) {
                            callback.onFailed(2002, "load ad plat list config error,request failed:" + result);
                        }
                    }
                } else {
                    // 请求数据解析错误
                    if (callback != null) {
                        callback.onFailed(2002, "load ad plat list config error,response parse error:" + result);
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown by the caller's onSuccess are also caught here and reported as
                // 2003.
                e.printStackTrace();
                // 解析异常或者数据解析错误
                if (callback != null) {
                    callback.onFailed(2003, "load ad plat list config error,json format error:" + e.getMessage());
                }
            }
        } else {
            // 回包异常
            if (callback != null) {
                callback.onFailed(2001, "load ad plat list config error,response is null.");
            }
        }
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        // 请求失败
        if (callback != null) {
            callback.onFailed(errCode, errMsg);
        }
    }
}
