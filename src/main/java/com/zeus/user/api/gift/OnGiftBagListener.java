package com.zeus.user.api.gift;

public interface OnGiftBagListener {

    void onFailed(int code, String msg);
}
