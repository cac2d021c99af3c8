// Stand-in for TopOn's Kuaishou adapter class com.anythink.network.ks.KSATRequestInfo (vendor SDK, not rebuilt).
package com.anythink.network.ks;

import com.anythink.core.api.ATMediationRequestInfo;

public class KSATRequestInfo extends ATMediationRequestInfo {

    public KSATRequestInfo(String appId, String positionId) {
    }
}
