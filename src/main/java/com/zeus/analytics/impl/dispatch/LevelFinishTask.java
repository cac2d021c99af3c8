/*
 * Closes a started level as finished. It reads the level's stored record, and only when that
 * record is in state 0 does it compute the time since the start, save state 1 and report id,
 * scene, attempt count and duration to every service. A missing record or any other state only
 * logs warnings, so a second finish call reports nothing. With no database, nothing happens.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.cache.entity.LevelInfo;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.log.api.LogUtils;

class LevelFinishTask implements Runnable {
    final AnalyticsManager manager;
    final String levelId;

    LevelFinishTask(AnalyticsManager manager, String levelId) {
        this.manager = manager;
        this.levelId = levelId;
    }

    @Override
    public void run() {
        if (manager.database != null) {
            LevelInfo levelInfo = manager.database.queryLevelInfo(levelId);
            if (levelInfo != null) {
                String scene = levelInfo.getScene(); // 场景
                int levelCount = levelInfo.getLevelCount(); // 关卡次数
                if (levelInfo.getLevelState() == 0) {
                    long levelTimestamp = levelInfo.getTimestamp(); // 上次记录关卡开始的时间
                    long current = DateUtils.getStandardTime();
                    if (current <= 0) {
                        current = System.currentTimeMillis();
                    }
                    // Example: a start stored at 2000 with the clock now at 9000 gives 7000. A
                    // clock earlier than the start is clamped to 0.
                    long duration = current - levelTimestamp;
                    if (duration < 0) {
                        duration = 0;
                    }
                    levelInfo.setLevelState(1); // levelState, -2：放弃；-1：失败；0：开始；1：完成
                    // Saved before the services are notified, so the record has already left state
                    // 0 when they run.
                    manager.database.updateLevelInfo(levelInfo); // 更新关卡状态

                    if (manager.services != null && manager.services.size() > 0) {
                        for (IAnalyticsService service : manager.services) {
                            service.onLevelFinish(levelId, scene, levelCount, duration);
                        }
                    }
                    return;
                }
            }

            // Reached for an unknown level id or one whose last attempt already ended.
            LogUtils.w(AnalyticsManager.TAG, "[invalid level finish event] " + levelId);
            LogUtils.w(AnalyticsManager.TAG, "[please start the level first] " + levelId);
        }
    }
}
