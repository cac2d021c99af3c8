package com.zeus.user.api.privilege;

public interface OnGameCenterLaunchListener {

    void onGameCenterLaunch(boolean isPrivilegeLaunch);

    void onNormalLaunch();
}
