/*
 * Runs once, 4 s after a share starts, and marks a reward pending if the app is still paused from
 * that share.
 */
package com.zeus.share.impl.sharing;

class ShareCheckTask implements Runnable {
    final ShareManager owner;

    ShareCheckTask(ShareManager manager) {
       this.owner = manager;
    }

    public void run() {
       if (owner.pausedWhileSharing) {
          owner.rewardPending = true;
       }

    }
}
