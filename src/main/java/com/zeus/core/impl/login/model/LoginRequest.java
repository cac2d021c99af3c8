/*
 * Carries one login attempt: the login type, the device and user fields, optional third-party
 * info, and the app identity that LoginHelper adds before sending. toJson flattens the third-party
 * info into top-level thirdId and nickName keys, but only for THIRD requests. fromJson reads the
 * same layout back.
 */
package com.zeus.core.impl.login.model;

import com.alibaba.fastjson.JSONObject;

public class LoginRequest {

    private LoginType type;

    private String deviceId;// 设备ID（sdk）
    private String userName;// 用户名
    private ThirdLoginInfo thirdInfo;// 第三方登录授权信息
    private String extension;// 扩展参数

    private String appSign;// 应用签名
    private String appKey;// appKey
    private int channelId;// sdk渠道ID
    private String thirdPlat;// 第三方渠道标识 Third-party channel identification

    public LoginRequest(LoginType type) {
        this.type = type;
    }

    public static LoginRequest fromJson(JSONObject json) {

        // valueOf throws when the type name is missing or unknown, so the stored type must be one
        // of the enum names.
        LoginType type = LoginType.valueOf(json.getString("type"));
        LoginRequest requestData = new LoginRequest(type);
        requestData.deviceId = json.getString("deviceId");
        requestData.userName = json.getString("userName");
        requestData.thirdPlat = json.getString("thirdPlat");

        if (type == LoginType.THIRD) {
            String thirdId = json.getString("thirdId");
            String nickName = json.getString("nickName");
            requestData.thirdInfo = new ThirdLoginInfo(thirdId, nickName);
            requestData.extension = json.getString("extension");
        }
        // appSign is not read back. LoginHelper sets it again before each send, along with appKey
        // and channelId.
        requestData.appKey = json.getString("appKey");
        // A missing channelId becomes 0.
        requestData.channelId = json.getIntValue("channelId");

        return requestData;
    }

    public LoginType getType() {
        return type;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setThirdInfo(ThirdLoginInfo thirdInfo) {
        this.thirdInfo = thirdInfo;
    }

    public String toJson() {
        JSONObject data = new JSONObject();
        data.put("type", type);
        data.put("deviceId", deviceId);
        data.put("userName", userName);
        data.put("thirdPlat", thirdPlat);

        // A THIRD request must have thirdInfo set before it is serialised, because its getters are
        // called here.
        if (type == LoginType.THIRD) {
            data.put("thirdId", thirdInfo.getThirdId());
            data.put("nickName", thirdInfo.getNickName());
            data.put("extension", extension);
        }

        data.put("appSign", appSign);
        data.put("appKey", appKey);
        data.put("channelId", channelId);
        return data.toString();
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setThirdPlat(String thirdPlat) {
        this.thirdPlat = thirdPlat;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public enum LoginType {
        AUTO,// 自动登录类型
        MANUAL,// 手动登录
        THIRD// 第三方登录
    }
}
