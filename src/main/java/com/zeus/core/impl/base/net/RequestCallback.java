package com.zeus.core.impl.base.net;

public interface RequestCallback {

    void onSuccess(String result);

    void onFailed(int code, String message);
}
