// Stand-in for TopOn's Toutiao (CSJ) adapter class com.anythink.network.toutiao.TTATRequestInfo (vendor SDK, not
// rebuilt).
package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

public class TTATRequestInfo extends ATMediationRequestInfo {

    public TTATRequestInfo(String appId, String slotId, boolean isTemplate) {
    }
}
