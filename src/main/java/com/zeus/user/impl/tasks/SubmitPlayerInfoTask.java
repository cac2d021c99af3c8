/*
 * Hands the extra player info to the user service when one is set; UserManager.submitPlayerInfo
 * posts it through runOnMainThread.
 */
package com.zeus.user.impl.tasks;

import com.zeus.user.api.entity.ExtraPlayerInfo;

class SubmitPlayerInfoTask implements Runnable {
    final UserManager owner;
    final ExtraPlayerInfo info;

    SubmitPlayerInfoTask(UserManager manager, ExtraPlayerInfo playerInfo) {
       this.owner = manager;
       this.info = playerInfo;
    }

    public void run() {
       if (owner.userService != null) {
          owner.userService.submitPlayerInfo(this.info);
       }

    }
}
