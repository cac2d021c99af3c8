/*
 * Delivers the share reward once: it calls the stored callback with null and then clears it, so a
 * repeated run only logs.
 */
package com.zeus.share.impl.sharing;

import com.zeus.log.api.LogUtils;

class ShareRewardTask implements Runnable {
    final ShareLifecycleListener owner;

    ShareRewardTask(ShareLifecycleListener listener) {
       this.owner = listener;
    }

    public void run() {
       if (owner.owner.rewardCallback != null) {
          owner.owner.rewardCallback.onReward(null);
          owner.owner.rewardCallback = null;
       }

       LogUtils.d(ShareManager.TAG, "[share reward] ");
    }
}
