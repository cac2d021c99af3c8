package com.zeus.realname.api;

public interface IZeusRealNameCertification {

    void realNameCertification(OnRealNameCertificationListener onRealNameCertificationListener);

    void updateRealNameCertification(OnRealNameCertificationListener onRealNameCertificationListener);

    void closeAutoShowRealNameCertification(boolean isClose);

    boolean isCloseAutoShowRealNameCertification();

    boolean isRealNameCertification();
}
