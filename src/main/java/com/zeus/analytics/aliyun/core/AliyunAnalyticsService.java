package com.zeus.analytics.aliyun.core;

import android.content.Context;

import com.zeus.analytics.aliyun.core.params.AliyunParams;
import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsParams;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阿里云日志统计服务: 读取 assets/zeus_aliyun_analytics_params, 初始化 SLS 客户端, 自定义事件写入日志库
 */
public class AliyunAnalyticsService implements IAnalyticsService {

    private String logStore;

    @Override
    public void init(Context context) {
        AliyunParams.loadParams(context);
        AnalyticsParams params = AliyunParams.createParams();
        if (params != null) {
            logStore = params.getString("aliyun_log_store");
            AliyunAnalytics.init(context, params);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getAnalyticsChannel() {
        return "aliyun";
    }

    @Override
    public void init() {
    }

    @Override
    public void customEvent(String eventId) {
        customEvent(eventId, null);
    }

    @Override
    public void customEvent(String eventId, Map<String, String> params) {
        Map<String, String> info = new HashMap<>();
        if (params != null) {
            info.putAll(params);
        }
        info.put("event", eventId);
        AliyunAnalytics.postLog(info, logStore);
    }

    @Override
    public void adEvent(AdEvent adEvent) {
    }

    @Override
    public void customEventObject(String eventId, Map<String, Object> params) {
    }

    @Override
    public void customEventValue(String eventId, Map<String, String> params, int value) {
    }

    @Override
    public void downloadEvent(String event, String downloadKey) {
    }

    @Override
    public void gameCenterEvent(String event, Map<String, String> params) {
    }

    @Override
    public void launchEvent(boolean firstLaunch, int launchCount) {
    }

    @Override
    public void onLevelStart(String levelId, String scene, int levelCount) {
    }

    @Override
    public void onLevelFinish(String levelId, String scene, int levelCount, long duration) {
    }

    @Override
    public void onLevelFailed(String levelId, String scene, int levelCount, long duration) {
    }

    @Override
    public void onLevelGiveUp(String levelId, String scene, int levelCount, long duration) {
    }

    @Override
    public void loginEvent(LoginEvent loginEvent) {
    }

    @Override
    public void payEvent(PayEvent payEvent) {
    }

    @Override
    public void privacyPolicyEvent(String event) {
    }

    @Override
    public void propsConsume(String id, String scene, List<PropsInfo> list) {
    }

    @Override
    public void propsGet(String id, String scene, List<PropsInfo> list) {
    }

    @Override
    public void onUserLv(int level) {
    }
}
