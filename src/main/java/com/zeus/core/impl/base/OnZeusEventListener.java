package com.zeus.core.impl.base;

public interface OnZeusEventListener {

    /**
     * @param eventCode 1：游戏退出；2：授权成功；3、6：本次切回前台不弹广告；4：支付取消；5：支付失败；7：跳转应用商店
     */
    void onEvent(int eventCode, String data);
}
