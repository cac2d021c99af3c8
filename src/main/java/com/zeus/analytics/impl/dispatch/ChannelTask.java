package com.zeus.analytics.impl.dispatch;

import com.zeus.analytics.impl.cache.entity.UserInfo2;

class ChannelTask implements Runnable {
    final AnalyticsManager manager;
    final String channel;

    ChannelTask(AnalyticsManager manager, String channel) {
        this.manager = manager;
        this.channel = channel;
    }
    @Override
    public void run() {
        UserInfo2 userInfo = manager.database.queryUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo2();
            userInfo.setUserMaxRound(this.channel);
            manager.database.insertUserInfo(userInfo);
        } else {
            userInfo.setUserMaxRound(this.channel);
            manager.database.updateUserInfo(userInfo);
        }
    }
}
