/*
 * Parsed reply of a login call, holding the account identifiers, contact fields, the session token
 * and optional channel data. fromJson and toJson let it be stored and reloaded.
 */
package com.zeus.core.impl.login.model;

import com.alibaba.fastjson.JSONObject;

public class LoginResult {

    private Long userId;// 用户ID
    private String name;// 账号
    private String phone;
    private String email;
    private String nickName;
    private String token;

    private ChannelUserInfo2 extendInfo;

    private LoginResult() {
    }

    public static LoginResult fromJson(JSONObject json) {
        LoginResult loginResult = new LoginResult();
        // A missing userId parses as 0 rather than null.
        loginResult.userId = json.getLongValue("userId");
        loginResult.name = json.getString("name");
        loginResult.phone = json.getString("phone");
        loginResult.email = json.getString("email");
        loginResult.nickName = json.getString("nickName");
        loginResult.token = json.getString("token");

        // extendInfo stays null when the key is absent, and LoginCallback checks for that before
        // using it.
        JSONObject extendInfo = json.getJSONObject("extendInfo");
        if (null != extendInfo) {
            loginResult.extendInfo = ChannelUserInfo2.fromJson(extendInfo);
        }
        return loginResult;
    }

    public ChannelUserInfo2 getExtendInfo() {
        return extendInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String toJson() {
        JSONObject data = new JSONObject();
        data.put("userId", userId);
        data.put("name", name);
        data.put("phone", phone);
        data.put("email", email);
        data.put("nickName", nickName);
        data.put("token", token);
        if (null != extendInfo) {
            // The nested channel data is written as a JSON string value, not as a nested object.
            data.put("extendInfo", extendInfo.toJson());
        }
        return data.toString();
    }
}
