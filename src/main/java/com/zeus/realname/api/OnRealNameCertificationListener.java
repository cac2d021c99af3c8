package com.zeus.realname.api;

public interface OnRealNameCertificationListener {

    void onCertificationSuccess(int age);

    void onCertificationFailed();
}
