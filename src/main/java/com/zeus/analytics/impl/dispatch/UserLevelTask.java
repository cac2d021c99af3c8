/*
 * Saves the user level into the stored user record and then reports it to every registered
 * service.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.cache.entity.UserInfo2;
import com.zeus.analytics.impl.ifc.IAnalyticsService;

class UserLevelTask implements Runnable {
    final AnalyticsManager manager;
    final int userLevel;

    UserLevelTask(AnalyticsManager manager, int userLevel) {
        this.manager = manager;
        this.userLevel = userLevel;
    }

    @Override
    public void run() {
        // Requires manager.database to be non-null; there is no path without it.
        UserInfo2 userInfo = manager.database.queryUserInfo();
        if (userInfo == null) {
            // A record created here holds only the level, and AppVersionTask will then take its
            // update branch for it instead of creating one.
            userInfo = new UserInfo2();
            userInfo.setUserLv(this.userLevel);
            manager.database.insertUserInfo(userInfo);
        } else {
            userInfo.setUserLv(this.userLevel);
            manager.database.updateUserInfo(userInfo);
        }

        if (manager.services != null && manager.services.size() > 0) {
            for (IAnalyticsService service : manager.services) {
                service.onUserLv(this.userLevel);
            }
        }
    }
}
