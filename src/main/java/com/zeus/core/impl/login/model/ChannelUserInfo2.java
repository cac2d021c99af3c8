/*
 * Holds the channel-side user data nested in a login result and converts it to and from fastjson
 * objects. Instances are created only through fromJson, because the constructor is private.
 */
package com.zeus.core.impl.login.model;

import com.alibaba.fastjson.JSONObject;

public class ChannelUserInfo2 {

    private Long appUserId;
    private String sdkUserId;
    private String extension;

    private ChannelUserInfo2() {
    }

    public static ChannelUserInfo2 fromJson(JSONObject json) {
        ChannelUserInfo2 userInfo = new ChannelUserInfo2();
        // getLongValue yields 0 for a missing key, so appUserId is never null after parsing. Only
        // setAppUserId can make it null.
        userInfo.appUserId = json.getLongValue("appUserId");
        userInfo.sdkUserId = json.getString("sdkUserId");
        userInfo.extension = json.getString("extension");
        return userInfo;
    }

    public Long getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(Long appUserId) {
        this.appUserId = appUserId;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public String toJson() {
        JSONObject info = new JSONObject();
        info.put("appUserId", appUserId);
        info.put("sdkUserId", sdkUserId);
        info.put("extension", extension);
        return info.toString();
    }
}
