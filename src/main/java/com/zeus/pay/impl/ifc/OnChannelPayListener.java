package com.zeus.pay.impl.ifc;

import com.zeus.pay.impl.ifc.entity.ChannelPayResult;

public interface OnChannelPayListener {

    void onPayCancel();

    void onPayFailed(int code, String msg);

    void onPaySuccess(ChannelPayResult result);
}
