package com.zeus.user.api.entity;

public class UserInfo {

    private String userId;
    private String userName;
    private String token;
    private boolean dependableUserId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDependableUserId(boolean dependableUserId) {
        this.dependableUserId = dependableUserId;
    }
}
