// Stand-in for TopOn's Mintegral adapter class com.anythink.network.mintegral.MintegralATRequestInfo (vendor SDK,
// not rebuilt).
package com.anythink.network.mintegral;

import com.anythink.core.api.ATMediationRequestInfo;

public class MintegralATRequestInfo extends ATMediationRequestInfo {

    public MintegralATRequestInfo(String appId, String appKey, String placementId, String unitId) {
    }
}
