/*
 * Tracks leaving and returning during a share: a pause while sharing is flagged, and any resume
 * ends the share. If the 4 s check has set rewardPending, the reward is posted 1 s after
 * returning.
 */
package com.zeus.share.impl.sharing;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

class ShareLifecycleListener extends ActivityLifecycleAdapter {
    final ShareManager owner;

    ShareLifecycleListener(ShareManager manager) {
       this.owner = manager;
    }

    public void onPause() {
       if (owner.sharing) {
          owner.pausedWhileSharing = true;
       }

    }

    public void onResume() {
       this.owner.sharing = false;
       this.owner.pausedWhileSharing = false;
       if (this.owner.rewardPending) {
          this.owner.rewardPending = false;
          ZeusSDK.getInstance().runOnMainThread(new ShareRewardTask(this), 1000L);
       }

    }
}
