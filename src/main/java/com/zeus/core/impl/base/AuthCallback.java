package com.zeus.core.impl.base;

public interface AuthCallback {

    void onAuthSuccess();
}
