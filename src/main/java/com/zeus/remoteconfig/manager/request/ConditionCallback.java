/*
 * Handles the response of the condition-config GET request. A non-empty body is decrypted with the
 * TYPE_A key, parsed as a JSON array of ConfigInfo, handed to the listener, and then cached in its
 * still-encrypted form. Empty bodies, transport failures, and any exception thrown while
 * decrypting, parsing, notifying or caching are reported through the listener's onFailed.
 */
package com.zeus.remoteconfig.manager.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.KeyType;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;
import com.zeus.remoteconfig.cache.ConditionConfigCallback;
import com.zeus.remoteconfig.cache.RemoteConfigCache;
import com.zeus.remoteconfig.core.entity.ConfigInfo;

import java.util.List;

final class ConditionCallback implements RequestCallback {

    /**
     * Receives either the parsed list or the failure; it is set once, at construction.
     */
    final ConditionConfigCallback listener;

    ConditionCallback(ConditionConfigCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(String data) {
        //远端配置条件-拉取成功
        LogUtils.d(RemoteConfigFetcher.TAG, "[fetch remote config condition success] data = " + data);
        if(!TextUtils.isEmpty(data)) {
            try {
                //解密
                String decrypted = ZeusSDK.getInstance().decryption(data, KeyType.TYPE_A);
                LogUtils.d(RemoteConfigFetcher.TAG, "[fetch remote config condition success] " + decrypted);
                List<ConfigInfo> configList = JSON.parseArray(decrypted, ConfigInfo.class);
                if (configList != null) {
                    //回调
                    if (listener != null) {
                        // The listener runs before the cache write, and both sit inside the try.
                        // An exception from either one is therefore reported as "parse json error"
                        // with code -1.
                        listener.onSuccess(configList);
                    }
                    //缓存(保存未解密的原始数据)
                    RemoteConfigCache.saveConditionConfig(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFailed(-1, "parse json error");
            }
        } else {
            if(listener != null) {
                listener.onFailed(-1, "data is null");
            }
        }
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        if(listener != null) {
            // Network-level failures pass through with the requester's own code and message
            // unchanged.
            listener.onFailed(errCode , errMsg);
        }
    }
}
