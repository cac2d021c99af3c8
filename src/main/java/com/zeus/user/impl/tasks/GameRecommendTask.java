/*
 * Forwards a game recommendation request and its callback to the user service when one is set. The
 * callback is null when it comes from the no-argument overload.
 */
package com.zeus.user.impl.tasks;

import com.zeus.user.impl.ifc.OnGameRecommendCallback;

class GameRecommendTask implements Runnable {
    final UserManager owner;
    final OnGameRecommendCallback callback;

    GameRecommendTask(UserManager manager, OnGameRecommendCallback recommendCallback) {
       this.owner = manager;
       this.callback = recommendCallback;
    }

    public void run() {
       if (owner.userService != null) {
          owner.userService.gameRecommend(this.callback);
       }

    }
}
