package com.zeus.core.api.base;

import android.app.Activity;

public interface IZeusPlatform {
    void init(Activity activity);

    void init(Activity activity, OnZeusInitListener onZeusInitListener);

    boolean isInit();

    long getUserId();

    String getUserName();

    Activity getActivity();

    void gotoMarket(OnRewardCallback onRewardCallback);

    boolean skipQQChat(String qq);

    void skipWeiChat(String weiChat);

    String getChannelName();

    void callPhone(String phone);

    boolean getSwitchState(String key);

    String getCustomParam();

    boolean joinQQGroup(String key);

    void exitGame();

    void exitGame(OnShowGameExitUI onShowGameExitUI);

    void showUserCenter(Activity activity);

    long getStandardTime();

    String getZeusSdkVersionName();

    int getZeusSdkVersionCode();

    boolean isNeedPackage();

    boolean isTestEnv();

    void addPermission(String permission);
}
