package com.zeus.pay.impl.ifc;

import com.zeus.core.impl.base.IService;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

/**
 * 渠道支付服务
 */
public interface IPayService extends IService {

    void pay(PayParams payParams, OnPayListener listener);

    void queryPayOrderInfo(OnQueryPayOrderListener listener);

    void gameReceivePaySuccess(PayOrderInfo payOrderInfo);

    void reportOrderComplete(PayOrderInfo payOrderInfo, boolean status);
}
