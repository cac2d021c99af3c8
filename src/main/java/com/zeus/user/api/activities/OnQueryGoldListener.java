package com.zeus.user.api.activities;

public interface OnQueryGoldListener {

    void onFailed(int code, String msg);
}
