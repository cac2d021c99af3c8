/*
 * Runnable that sets a stage value on the manager database's user-info record, creating the record
 * on first use and updating it afterwards.
 */
package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.cache.entity.UserInfo2;

class UserStageTask implements Runnable {
    final AnalyticsManager manager;
    final String stage;

    UserStageTask(AnalyticsManager manager, String stage) {
        this.manager = manager;
        this.stage = stage;
    }

    @Override
    public void run() {
        UserInfo2 userInfo = manager.database.queryUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo2();
            userInfo.setUserStage(this.stage);
            manager.database.insertUserInfo(userInfo);
        } else {
            // Other fields of the queried record are left as loaded; only the stage changes before
            // the update.
            userInfo.setUserStage(this.stage);
            manager.database.updateUserInfo(userInfo);
        }
    }
}
