package com.zeus.pay.impl.ifc.entity;

import com.zeus.pay.api.entity.PayParams;

/**
 * 一次支付：SDK订单号和游戏的支付参数。
 */
public class PayInfo {

    private final String zeusOrderId;
    private final PayParams payParams;

    public PayInfo(String zeusOrderId, PayParams payParams) {
        this.zeusOrderId = zeusOrderId;
        this.payParams = payParams;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    @Override
    public String toString() {
        return "PayInfo{" +
                "zeusOrderId='" + zeusOrderId + '\'' +
                ", payParams=" + payParams +
                '}';
    }
}
