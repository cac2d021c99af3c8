package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.cache.entity.UserInfo2;

class UserIdTask implements Runnable {
    final AnalyticsManager manager;
    final String userId;

    UserIdTask(AnalyticsManager manager, String userId) {
        this.manager = manager;
        this.userId = userId;
    }

    @Override
    public void run() {
        UserInfo2 userInfo = manager.database.queryUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo2();
            userInfo.setUserStage(this.userId);
            manager.database.insertUserInfo(userInfo);
        } else {
            userInfo.setUserStage(this.userId);
            manager.database.updateUserInfo(userInfo);
        }
    }
}
