package com.tencent.klevin.base.callback;

/**
 * Adds an OAID delivery callback to the base response callback.
 */
public interface KleinResponseCallbackEx extends KleinResponseCallback {

    /**
     * OAID获取回调方法
     * @param oaid 获取的oaid值
     */
    void onOAID(String oaid);

}
