/*
 * Opens a new attempt of a level: it creates or overwrites the level's stored record with state 0
 * and a fresh start time, which the fail, finish and give-up tasks later require. Each start
 * increments the stored attempt count, even when the previous attempt never ended, and that count
 * is reported to every service. With no database, nothing is stored or reported.
 */
package com.zeus.analytics.impl.dispatch;

import android.text.TextUtils;

import com.zeus.analytics.impl.cache.entity.LevelInfo;
import com.zeus.analytics.impl.ifc.IAnalyticsService;
import com.zeus.core.impl.utils.DateUtils;

class LevelStartTask implements Runnable {
    final AnalyticsManager manager;
    final String levelId;
    final String scene;

    LevelStartTask(AnalyticsManager manager, String levelId, String scene) {
        this.manager = manager;
        this.levelId = levelId;
        this.scene = scene;
    }

    @Override
    public void run() {
        if (manager.database != null) {
            LevelInfo levelInfo = manager.database.queryLevelInfo(levelId);
            // 1 is kept for a level that has no record yet.
            int levelCount = 1;
            if (levelInfo == null) {
                levelInfo = new LevelInfo();
                levelInfo.setLevelId(levelId);
                // A null or empty scene is stored as "", while services below still get the scene
                // exactly as passed.
                levelInfo.setScene(!TextUtils.isEmpty(scene) ? scene : "");
                levelInfo.setLevelCount(levelCount);
                levelInfo.setLevelState(0); // levelState, -2：放弃；-1：失败；0：开始；1：完成
                long current = DateUtils.getStandardTime();
                if (current <= 0) {
                    current = System.currentTimeMillis();
                }
                levelInfo.setTimestamp(current); // 关卡开始时间
                manager.database.insertLevelInfo(levelInfo);
            } else {
                // Example: a level already started twice has count 2; this start stores and
                // reports 3, whatever state the last attempt ended in.
                levelCount = levelInfo.getLevelCount() + 1;

                levelInfo.setLevelId(levelId);
                levelInfo.setScene(!TextUtils.isEmpty(scene) ? scene : "");
                levelInfo.setLevelCount(levelCount);
                levelInfo.setLevelState(0); // levelState, -2：放弃；-1：失败；0：开始；1：完成
                long current = DateUtils.getStandardTime();
                if (current <= 0) {
                    current = System.currentTimeMillis();
                }
                // Overwrites any earlier start time, so a later close measures from this start.
                levelInfo.setTimestamp(current); // 更新关卡开始时间
                manager.database.updateLevelInfo(levelInfo);
            }

            if (manager.services != null && manager.services.size() > 0) {
                for (IAnalyticsService service : manager.services) {
                    service.onLevelStart(levelId, scene, levelCount);
                }
            }
        }
    }
}
