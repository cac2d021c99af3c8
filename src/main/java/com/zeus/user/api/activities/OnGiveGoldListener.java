package com.zeus.user.api.activities;

public interface OnGiveGoldListener {

    void onFailed(int code, String msg);
}
