/*
 * Plain bean carrying the app, user, placement and ad unit identifiers. Each field sits behind a
 * getter and setter that do no validation, so any value, including null, is stored and returned
 * exactly as given.
 */
package com.anythink.core.common.entity;

public final class PlacementInfo {
    private String appId;
    private String userId;
    private String placementId;
    private String adUnitId;

    public final String getAppId() {
        return appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getPlacementId() {
        return placementId;
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
