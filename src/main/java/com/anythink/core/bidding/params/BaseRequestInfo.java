package com.anythink.core.bidding.params;

import com.anythink.core.config.model.AdSourceConfig;

import org.json.JSONObject;

/**
 * One ad source's part of a bid request. format is the ad format text ("2" for banner).
 */
public abstract class BaseRequestInfo {
    String format;

    public BaseRequestInfo(String format, AdSourceConfig adSource) {
        this.format = format;
    }

    public abstract String getUnitId();

    public abstract String getNetworkSdkVersion();

    // Subclasses add their keys to this object.
    public JSONObject toJson() {
        return new JSONObject();
    }
}
