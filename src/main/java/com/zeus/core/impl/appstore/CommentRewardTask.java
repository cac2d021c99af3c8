/*
 * Delivers the stored reward on the main thread after a qualifying return, clearing the callback
 * after onReward so a second run does nothing.
 */
package com.zeus.core.impl.appstore;

import com.zeus.log.api.LogUtils;

class CommentRewardTask
        implements Runnable {
    final ResumePauseListener listener;

    CommentRewardTask(ResumePauseListener resumePauseListener) {
        this.listener = resumePauseListener;
    }

    @Override
    public void run() {
        if (listener.manager.rewardCallback != null) {
            listener.manager.rewardCallback.onReward(null);
            listener.manager.rewardCallback = null;
        }
        LogUtils.d(CommentRewardManager.TAG, "[comment reward] ");
    }
}
