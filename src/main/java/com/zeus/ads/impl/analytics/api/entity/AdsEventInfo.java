package com.zeus.ads.impl.analytics.api.entity;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;

/**
 * One ad event as the ad platforms fill it in; AdEventReporter turns it into the analytics AdEvent.
 */
public class AdsEventInfo {

    public String eventName;
    public String scene;
    public AdType adType;
    public AdPlatform adPlat;
    public String adPosId;
    public String msg;
    public String adSourcePlat;
    public String adSourcePosId;
    public String adExtraPosId;
    public String adSdkVersion;
    public String currency;
    public float ecpm;
    public float revenue;
    public boolean isReward;

    @Override
    public String toString() {
        return "AdsEventInfo{eventName='" + eventName + "', scene='" + scene + "', adType=" + adType
                + ", adPlat=" + adPlat + ", adPosId='" + adPosId + "', msg='" + msg + "', adSourcePlat='" + adSourcePlat
                + "', adSourcePosId='" + adSourcePosId + "', adExtraPosId='" + adExtraPosId + "', adSdkVersion='"
                + adSdkVersion + "', currency='" + currency + "', ecpm=" + ecpm + ", revenue=" + revenue
                + ", isReward=" + isReward + '}';
    }
}
