package com.zeus.user.api;

import com.zeus.user.api.entity.UserInfo;

public interface OnLoginListener {

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(int code, String msg);
}
