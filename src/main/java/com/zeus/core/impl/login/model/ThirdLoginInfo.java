package com.zeus.core.impl.login.model;

/**
 * A channel (third-party) login's user id and nick name.
 */
public class ThirdLoginInfo {

    private final String thirdId;
    private final String nickName;

    public ThirdLoginInfo(String thirdId, String nickName) {
        this.thirdId = thirdId;
        this.nickName = nickName;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getNickName() {
        return nickName;
    }
}
