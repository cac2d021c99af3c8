/*
 * Submits a payment order to the order server. It checks for a cached login token, collects
 * channel, order and product fields into a string map, signs the map, adds the lowercased
 * signature, serializes the map to JSON and hands it to AccountApi.requestOrder. The server's
 * outcome reaches the caller through OrderRequestCallback, while early failures are reported
 * synchronously with code -2.
 */
package com.zeus.pay.impl.order2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.service.api.AccountApi;
import com.zeus.core.impl.login.AuthManager;
import com.zeus.core.impl.common.sign.ParamSigner;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.ifc.entity.PayInfo;

import java.util.HashMap;
import java.util.Map;

public class OrderSubmitter {

    static final String TAG = "com.zeus.pay.impl.a.a.d";

    //提交订单服务端
    public static void submitOrder(PayInfo payInfo, Callback<OrderInfo> callback) {
        //请求订单之前要先确认有没有token
        String token = AuthManager.getCachedToken(ZeusSDK.getInstance().getContext());
        // Without a token the request is never sent, and the callback gets -2 before payInfo is
        // read at all.
        if (TextUtils.isEmpty(token)) {
            LogUtils.e(TAG, "[order to server failed] token is null");
            if (callback != null) {
                callback.onFailed(-2, "[order to server failed] token is null");
            }
            return;
        }
        //订单接口
        String zeusOrderId = payInfo.getZeusOrderId();
        Map<String, String> params = new HashMap<>();
        params.put("channelID", "" + ZeusSDK.getInstance().getChannelId());
        params.put("orderID", zeusOrderId);
        params.put("devOrderID", payInfo.getPayParams().getOrderId());
        params.put("productID", payInfo.getPayParams().getProductId());
        params.put("productName", payInfo.getPayParams().getProductName());
        params.put("productDesc", payInfo.getPayParams().getProductDesc());
        params.put("money", "" + payInfo.getPayParams().getPrice());
        params.put("extension", payInfo.getPayParams().getDeveloperPayload());
        params.put("notifyUrl", ZeusSDK.getInstance().getNotifyUrl());
        params.put("signType", "md5");
        // The signature is computed before the sign field is put into the map, so it never covers
        // itself; signType is added earlier and is therefore among the values passed to the
        // signer.
        String sign = ParamSigner.sign(params);
        if (TextUtils.isEmpty(sign)) {
            LogUtils.e(TAG, "[order to server failed] sign is null");
            if (callback != null) {
                callback.onFailed(-2, "[order to server failed] sign is null");
            }
            return;
        }
        //最后的签名转换成小写
        sign = sign.toLowerCase();
        LogUtils.d(TAG, "[order to server sign params] " + sign);
        params.put("sign", sign);
        // fastjson turns the string map into a JSON object keyed by the parameter names, and its
        // text becomes the request body.
        String signParam = ((JSONObject) JSON.toJSON(params)).toString();
        LogUtils.d(TAG, "[order to server params] " + signParam);
        // The order ID travels with the callback, so a successful response can be paired with the
        // order it answers.
        AccountApi.requestOrder(signParam, new OrderRequestCallback(zeusOrderId, callback));
    }
}
