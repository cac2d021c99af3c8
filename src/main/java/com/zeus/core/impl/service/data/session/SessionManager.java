package com.zeus.core.impl.service.data.session;

import com.zeus.log.api.LogUtils;

/**
 * 登录后的会话：开始会话，保存兑换码切换的分区ID
 */
public class SessionManager {

    private static final String TAG = SessionManager.class.getName();

    private static String areaId;

    public static void startSession() {
        LogUtils.d(TAG, "[start session] areaId=" + areaId);
    }

    public static void setAreaId(String id) {
        LogUtils.d(TAG, "[set area id] " + id);
        areaId = id;
    }
}
