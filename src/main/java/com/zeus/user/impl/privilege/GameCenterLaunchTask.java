/*
 * Runs after the delayed launch check and reports one kind of launch to GameCenterLaunchManager's
 * listener. A game-center launch takes priority and passes whether the privilege link was seen;
 * otherwise a normal launch is reported. The flags are then cleared so that a later check does not
 * report the same launch again.
 */
package com.zeus.user.impl.privilege;

import com.zeus.log.api.LogUtils;

/**
 * 检查启动来源并回调监听的Runnable任务类
 */
final class GameCenterLaunchTask implements Runnable {
    @Override
    public void run() {
        LogUtils.d(GameCenterLaunchManager.TAG, "[checkPrivilegeLaunch] ");
        if (GameCenterLaunchManager.fromGameCenter) {
            GameCenterLaunchManager.fromGameCenter = false;
            LogUtils.d(GameCenterLaunchManager.TAG, "[onGameCenterLaunch] ");
            if (GameCenterLaunchManager.listener != null) {
                GameCenterLaunchManager.listener.onGameCenterLaunch(GameCenterLaunchManager.pendingGameCenterLaunch);
            }
            GameCenterLaunchManager.pendingGameCenterLaunch = false;
        } else if (GameCenterLaunchManager.normalLaunch) {
            LogUtils.d(GameCenterLaunchManager.TAG, "[onNormalLaunch] ");
            if (GameCenterLaunchManager.listener != null) {
                GameCenterLaunchManager.listener.onNormalLaunch();
            }
        }
        // Cleared on every run, including when neither flag was set.
        GameCenterLaunchManager.normalLaunch = false;
    }
}
