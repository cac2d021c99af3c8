/*
 * Runs once per launch to update the stored user record and then post the launch event through the
 * manager. On the first run it inserts a record with launch count 1, a creation time and the
 * current version. On later runs it increments the count, fills a zero creation time, and sets
 * manager.appUpgraded when the stored version code is lower than the current one. The flag and the
 * launch count are passed on to manager.postLaunchEvent whether or not a database exists.
 */
package com.zeus.analytics.impl.dispatch;

import android.text.TextUtils;

import com.zeus.analytics.impl.cache.entity.UserInfo2;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.DateUtils;

class AppVersionTask implements Runnable {
    final AnalyticsManager manager;

    AppVersionTask(AnalyticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Reset first, so that a missing database or a first launch leaves the flag false; only
        // the version comparison below can set it.
        manager.appUpgraded = false;
        int launchCount = 1;
        if (manager.database != null) {
            int appVersionCode = ZeusSDK.getInstance().getAppVersionCode();
            String appVersionName = ZeusSDK.getInstance().getAppVersionName();
            UserInfo2 userInfo = manager.database.queryUserInfo();
            if (userInfo == null) {
                userInfo = new UserInfo2();
                userInfo.setTotalLaunchCount(1);
                long current = DateUtils.getStandardTime();
                // Falls back to the device clock when the standard time is zero or negative.
                if (current <= 0) {
                    current = System.currentTimeMillis();
                }
                userInfo.setUserCreateTime(current);
                userInfo.setAppVersionCode(appVersionCode);
                userInfo.setAppVersionName(appVersionName);

                String channelId = "";
                if (!TextUtils.isEmpty(channelId)) {
                }
                userInfo.setUserId("");

                userInfo.setTotalRechargeCount(0); // 累计充值次数
                userInfo.setTotalRechargeMoney(ZeusSDK.getInstance().getPayAmount()); // 累计充值金额
                manager.database.insertUserInfo(userInfo);
            } else {
                // Example: a stored count of 4 is saved as 5, and 5 is what postLaunchEvent
                // receives.
                launchCount = userInfo.getTotalLaunchCount() + 1;
                userInfo.setTotalLaunchCount(launchCount);
                // Fills in the creation time for a record that has none, for example one created
                // elsewhere with only some fields set.
                if (userInfo.getUserCreateTime() == 0) {
                    long current = DateUtils.getStandardTime();
                    if (current <= 0) {
                        current = System.currentTimeMillis();
                    }
                    userInfo.setUserCreateTime(current);
                }
                long oldCode = userInfo.getAppVersionCode();
                // A zero on either side skips the check. Stored 12 with current 13 sets the flag,
                // while 13 to 13 or 13 to 12 does not.
                if (appVersionCode != 0 && oldCode != 0 && appVersionCode > oldCode) {
                    // 表示 APP 升级
                    manager.appUpgraded = true;
                }
                // The current version is written even when it is lower, so the next launch
                // compares against this value.
                userInfo.setAppVersionCode(appVersionCode);
                userInfo.setAppVersionName(appVersionName);
                manager.database.updateUserInfo(userInfo);
            }
        }
        // Also reached with no database; the call then gets appUpgraded false and launchCount 1.
        manager.postLaunchEvent(manager.appUpgraded, launchCount);
    }
}
