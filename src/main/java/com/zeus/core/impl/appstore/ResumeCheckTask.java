/*
 * Runs 6 s after the store launch; if the host is still paused at that point, it marks the reward
 * pending for the next resume.
 */
package com.zeus.core.impl.appstore;

class ResumeCheckTask
        implements Runnable {
    final CommentRewardManager manager;

    ResumeCheckTask(CommentRewardManager commentRewardManager) {
        this.manager = commentRewardManager;
    }

    @Override
    public void run() {
        if (this.manager.paused) {
            this.manager.rewardPending = true;
        }
    }
}
