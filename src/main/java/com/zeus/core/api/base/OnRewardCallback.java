package com.zeus.core.api.base;

public interface OnRewardCallback {
    void onReward(String extra);
}
