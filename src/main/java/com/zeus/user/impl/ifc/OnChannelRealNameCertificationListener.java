package com.zeus.user.impl.ifc;

public interface OnChannelRealNameCertificationListener {

    void onCertificationFailed();

    void onCertificationSuccess(int age);
}
