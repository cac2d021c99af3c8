package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.base.IService;

import java.util.List;
import java.util.Map;

/**
 * 统计服务
 */
public interface IAnalyticsService extends IService {

    String getAnalyticsChannel();

    void init();

    void adEvent(AdEvent adEvent);

    void customEvent(String eventId);

    void customEvent(String eventId, Map<String, String> params);

    void customEventObject(String eventId, Map<String, Object> params);

    void customEventValue(String eventId, Map<String, String> params, int value);

    void downloadEvent(String event, String downloadKey);

    void gameCenterEvent(String event, Map<String, String> params);

    void launchEvent(boolean firstLaunch, int launchCount);

    void onLevelStart(String levelId, String scene, int levelCount);

    void onLevelFinish(String levelId, String scene, int levelCount, long duration);

    void onLevelFailed(String levelId, String scene, int levelCount, long duration);

    void onLevelGiveUp(String levelId, String scene, int levelCount, long duration);

    void loginEvent(LoginEvent loginEvent);

    void payEvent(PayEvent payEvent);

    void privacyPolicyEvent(String event);

    void propsConsume(String id, String scene, List<PropsInfo> list);

    void propsGet(String id, String scene, List<PropsInfo> list);

    void onUserLv(int level);
}
