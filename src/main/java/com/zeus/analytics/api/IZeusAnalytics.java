package com.zeus.analytics.api;

import java.util.Map;

public interface IZeusAnalytics {

    void customEvent(String eventId);

    void customEvent(String eventId, Map<String, String> params);

    void onLevelStart(String levelId, String scene);

    void onLevelFinish(String levelId);

    void onLevelFailed(String levelId);

    void onLevelGiveUp(String levelId);

    void onUnlockLevel(String levelId);

    void onUserLv(int level);
}
