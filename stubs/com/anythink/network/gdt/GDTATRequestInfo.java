// Stand-in for TopOn's GDT adapter class com.anythink.network.gdt.GDTATRequestInfo (vendor SDK, not rebuilt).
package com.anythink.network.gdt;

import com.anythink.core.api.ATMediationRequestInfo;

public class GDTATRequestInfo extends ATMediationRequestInfo {

    public GDTATRequestInfo(String appId, String unitId) {
    }
}
