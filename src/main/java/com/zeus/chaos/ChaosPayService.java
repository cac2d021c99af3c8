/*
 * Plugs the chaos channel into the host pay service by forwarding the platform name, pay and order
 * query to the ChaosPayManager singleton.
 */
package com.zeus.chaos;

import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.PayServiceAdapter;
import com.zeus.pay.impl.ifc.entity.PayInfo;

public class ChaosPayService extends PayServiceAdapter {

    @Override
    public String getPayPlatform() {
        return ChaosPayManager.getInstance().getPlatformName();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Every method name counts as supported.
        return true;
    }

    @Override
    public void pay(PayInfo payInfo, OnChannelPayListener listener) {
        ChaosPayManager.getInstance().pay(payInfo, listener);
    }

    @Override
    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        ChaosPayManager.getInstance().queryPayOrder(listener);
    }
}
