/*
 * Tracks host pauses and resumes for the comment reward flow. A pause counts only while a store
 * return is awaited, and any resume ends the wait.
 */
package com.zeus.core.impl.appstore;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

class ResumePauseListener
        extends ActivityLifecycleAdapter {
    final CommentRewardManager manager;

    ResumePauseListener(CommentRewardManager commentRewardManager) {
        this.manager = commentRewardManager;
    }

    @Override
    public void onPause() {
        if (this.manager.waitingForReturn) {
            this.manager.paused = true;
        }
    }

    @Override
    public void onResume() {
        this.manager.paused = false;
        // Because the wait ends on any resume, coming back before the 6 s check leaves paused
        // false, so the check sets nothing and no reward follows.
        this.manager.waitingForReturn = false;
        if (this.manager.rewardPending) {
            this.manager.rewardPending = false;
            // The pending flag is cleared before posting, so repeated resumes schedule the reward
            // only once.
            ZeusSDK.getInstance().runOnMainThread(new CommentRewardTask(this), 1000L);
        }
    }
}
