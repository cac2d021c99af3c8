/*
 * Runnable that records a max-round value on the user-info record held by the manager's database,
 * inserting a record if none exists.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.cache.entity.UserInfo2;

class UserMaxRoundTask implements Runnable {
    final AnalyticsManager manager;
    final String maxRound;

    UserMaxRoundTask(AnalyticsManager manager, String maxRound) {
        this.manager = manager;
        this.maxRound = maxRound;
    }
    @Override
    public void run() {
        UserInfo2 userInfo = manager.database.queryUserInfo();
        // Null means no stored record yet, so insert a new one instead of updating.
        if (userInfo == null) {
            userInfo = new UserInfo2();
            userInfo.setUserMaxRound(this.maxRound);
            manager.database.insertUserInfo(userInfo);
        } else {
            userInfo.setUserMaxRound(this.maxRound);
            manager.database.updateUserInfo(userInfo);
        }
    }
}
