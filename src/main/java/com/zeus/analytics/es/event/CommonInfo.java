/*
 * Collects user, app and device attributes that are separate from any single event, and turns them
 * into one JSON object with prefixed keys: u_ for the user, app_ for the app and d_ for the
 * device. Callers fill it with setters and then call toJson. Most strings start as "" and go out
 * as empty values. userId, reyunDeviceId and reyunAppKey start null, and JSONObject.put drops a
 * key whose value is null, so u_id and the two ry_ keys are missing until they are set. userSource
 * defaults to "0".
 */
package com.zeus.analytics.es.event;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonInfo {

    /**
     * 玩家id
     */
    private String userId;

    /**
     * 玩家首次登入时间戳
     */
    private long userCreateTime;

    /**
     * 玩家游戏来源，默认为0
     */
    private String userSource = "0";

    /**
     * 是否新玩家。0-老玩家，1-新玩家
     */
    private boolean isNewUser;
    /**
     * 游戏标识
     */
    private String appKey = "";

    /**
     * 游戏app版本号
     */
    private String appVersionName = "";

    /**
     * 游戏渠道名
     */
    private String channel = "";

    /**
     * 游戏子渠道名称
     */
    private String channelTag = "";

    /**
     * Android id
     */
    private String androidId = "";

    /**
     * imei
     */
    private String imei = "";

    /**
     * oaid
     */
    private String oaid = "";

    /**
     * 运营商
     */
    private String operator = "";

    /**
     * 厂商，手机品牌名
     */
    private String manufacturer = "";

    /**
     * 机型
     */
    private String model = "";

    /**
     * 系统版本
     */
    private String os = "";

    /**
     * 设备Id
     */
    private String deviceId = "";

    /**
     * reyun deviceId
     */
    private String reyunDeviceId;

    /**
     * reyun appKey
     */
    private String reyunAppKey;

    /**
     * zeus sdk version
     */
    private String zeusSdkVersion = "";


    /**
     * Leaving this unset, or setting null, removes the u_id key from the JSON instead of sending
     * an empty value.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserCreateTime(long userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    /**
     * The boolean is stored here and sent by toJson as the number 1 or 0 under u_new.
     */
    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setReyunDeviceId(String reyunDeviceId) {
        this.reyunDeviceId = reyunDeviceId;
    }

    public void setReyunAppKey(String reyunAppKey) {
        this.reyunAppKey = reyunAppKey;
    }

    public void setZeusSdkVersion(String zeusSdkVersion) {
        this.zeusSdkVersion = zeusSdkVersion;
    }

    /**
     * The key names do not follow the field names in places: deviceId goes out as d_id while
     * androidId goes out as d_aid, userCreateTime is written as a raw number under u_rts, and
     * channelTag as app_c_tag. If any put throws, the method returns null rather than a partial
     * object.
     */
    public JSONObject toJson() {
        JSONObject json = null;

        try {
            json = new JSONObject();

            json.put("u_id", userId);
            json.put("u_rts", userCreateTime);
            json.put("u_src", userSource);
            json.put("u_new", isNewUser ? 1 : 0);
            json.put("app_k", appKey);
            json.put("app_v", appVersionName);
            json.put("app_c", channel);
            json.put("app_c_tag", channelTag);

            json.put("d_id", deviceId);
            json.put("d_aid", androidId);
            json.put("d_imei", imei);
            json.put("d_oaid", oaid);
            json.put("d_operator", operator);
            json.put("d_manufacturer", manufacturer);
            json.put("d_model", model);
            json.put("d_os", os);

            json.put("ry_device_id", reyunDeviceId);
            json.put("ry_appkey", reyunAppKey);
            json.put("sdk_version", zeusSdkVersion);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return json;

    }

    /**
     * Fields that were never set print as the text null inside quotes, while the same fields are
     * left out of the JSON altogether.
     */
    @Override
    public String toString() {
        return "CommonInfo{" +
                "userId='" + userId + '\'' +
                ", userCreateTime=" + userCreateTime +
                ", userSource='" + userSource + '\'' +
                ", isNewUser=" + isNewUser +
                ", appKey='" + appKey + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", channel='" + channel + '\'' +
                ", channelTag='" + channelTag + '\'' +
                ", androidId='" + androidId + '\'' +
                ", imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                ", operator='" + operator + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", os='" + os + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", reyunDeviceId='" + reyunDeviceId + '\'' +
                ", reyunAppKey='" + reyunAppKey + '\'' +
                ", zeusSdkVersion='" + zeusSdkVersion + '\'' +
                '}';
    }
}
