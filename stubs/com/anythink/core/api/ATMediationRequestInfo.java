// Stand-in for TopOn's com.anythink.core.api.ATMediationRequestInfo (vendor SDK, not rebuilt): the ad network
// a splash falls back to; the stand-in's splash does not use it.
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {

    protected String adSourceId;

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }
}
