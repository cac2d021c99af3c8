package com.zeus.user.impl.ifc.entity;

/**
 * The user a channel login gives.
 */
public class ChannelUserInfo {

    private final String channelUserId;
    private final String channelUserName;
    private final String channelExtraInfo;

    public ChannelUserInfo(String channelUserId, String channelUserName, String channelExtraInfo) {
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.channelExtraInfo = channelExtraInfo;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public String getChannelExtraInfo() {
        return channelExtraInfo;
    }

    @Override
    public String toString() {
        return "ChannelUserInfo{channelUserId=" + channelUserId + ", channelUserName=" + channelUserName + "}";
    }
}
