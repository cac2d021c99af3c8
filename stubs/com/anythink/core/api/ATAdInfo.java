// Stand-in for TopOn's com.anythink.core.api.ATAdInfo (vendor SDK, not rebuilt): the shown ad's source. The
// stand-in's ads come from no ad network and earn nothing.
package com.anythink.core.api;

public class ATAdInfo {

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public String getAdsourceId() {
        return "";
    }

    public double getEcpm() {
        return 0;
    }

    public Double getPublisherRevenue() {
        return 0d;
    }

    public String getCurrency() {
        return "CNY";
    }
}
