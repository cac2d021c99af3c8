package com.zeus.pay.impl.ifc.entity;

import com.zeus.pay.api.entity.PayOrderInfo;

/**
 * 渠道支付结果，即回调给游戏的订单信息。
 */
public class ChannelPayResult extends PayOrderInfo {
}
