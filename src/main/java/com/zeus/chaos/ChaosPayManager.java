/*
 * Bridges the host pay flow to MagicSDK. pay turns the host order into a MagicSDK PayInfo, saves
 * it as JSON under CHAOS_ORDER_INFO in ZeusCache, and hands it to MagicSDK along with one shared
 * PayResultCallback. That callback reports cancel, failure or success to the listener from the
 * latest pay and logs analytics, and it clears the cached order on cancel or success.
 * queryPayOrder later takes a still-cached order, removes it and posts a QueryPayOrderTask that
 * asks MagicSDK for the order's result. init must run before pay, because it creates the callback
 * that pay uses.
 */
package com.zeus.chaos;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.prirara.pay.api.MagicPayCallback;
import com.prirara.pay.api.MagicSDK;
import com.prirara.pay.api.model.PayInfo;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.impl.ifc.ChannelPayAnalytics;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.user.impl.ifc.OnChannelLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ChaosPayManager {

    private static final String TAG = "com.zeus.chaos.g";

    private static final Object LOCK = new Object();
    private static ChaosPayManager instance;

    private ChaosPayManager() {
    }

    public static ChaosPayManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ChaosPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created in init and reused by every pay, so it is null until init has run.
     */
    private PayResultCallback payCallback;

    /**
     * An empty or missing cache entry reports code 12001 at once. Otherwise the entry is deleted
     * before the query is posted, so a later call does not query the same order again. Exceptions
     * are only printed, and the listener then hears nothing.
     */
    public void queryPayOrder(OnQueryPayOrderListener listener) {
        try {
            String jsonString = ZeusCache.getInstance().getString("CHAOS_ORDER_INFO");
            if (!TextUtils.isEmpty(jsonString)) {
                PayInfo payInfo = JSON.parseObject(jsonString, PayInfo.class);
                if (payInfo != null) {
                    ZeusCache.getInstance().delete("CHAOS_ORDER_INFO");
                    ZeusSDK.getInstance().post(new QueryPayOrderTask(this, payInfo, listener));
                }
            } else {
                if (listener != null) {
                    listener.onQueryFailed(12001, "order list is null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orderId takes the Zeus order id and devOrderId the developer's order id; the query tasks map
     * them back the other way.
     */
    public void pay(com.zeus.pay.impl.ifc.entity.PayInfo payInfo, OnChannelPayListener listener) {

        PayInfo info = new PayInfo();
        info.appKey = ZeusSDK.getInstance().getAppKey();
        info.channel = ZeusSDK.getInstance().getChannelName();
        info.orderId = payInfo.getZeusOrderId();
        info.devOrderId = payInfo.getPayParams().getOrderId();
        info.productId = payInfo.getPayParams().getProductId();
        info.productName = payInfo.getPayParams().getProductName();
        info.productDesc = payInfo.getPayParams().getProductDesc();
        // In the test environment the price sent is a fixed 10 instead of the product price.
        info.price = ZeusSDK.getInstance().isTestEnv() ? 10 : payInfo.getPayParams().getPrice();
        info.extra = payInfo.getPayParams().getDeveloperPayload();
        info.notifyUrl = ZeusSDK.getInstance().getNotifyUrl();

        // Runs before MagicSDK.pay so the callback already holds this order and listener when a
        // result arrives; a later pay overwrites them.
        payCallback.setChannelPay(payInfo, listener);

        // Saved before paying, so the order stays queryable until a success or cancel result
        // deletes it.
        ZeusCache.getInstance().saveString("CHAOS_ORDER_INFO", JSON.toJSONString(info));

        MagicSDK.pay(ZeusPlatform.getInstance().getActivity(), info, payCallback);
    }

    public void login(OnChannelLoginListener listener) {
    }

    public String getPlatformName() {
        return "chaos";
    }

    public void init() {
        LogUtils.i(TAG, "[chaos plugin init] v4.0.0");
        payCallback = new PayResultCallback();
    }

    /**
     * Maps MagicSDK results onto the stored host order and listener; the PayInfo arguments are
     * only logged.
     */
    private static class PayResultCallback implements MagicPayCallback {

        private com.zeus.pay.impl.ifc.entity.PayInfo channelPayInfo;
        private OnChannelPayListener channelListener;

        void setChannelPay(com.zeus.pay.impl.ifc.entity.PayInfo payInfo, OnChannelPayListener listener) {
            channelPayInfo = payInfo;
            channelListener = listener;
        }

        @Override
        public void onCancel(PayInfo payInfo) {
            LogUtils.d(TAG, "[onCancel] " + payInfo);
            if (channelListener != null) {
                channelListener.onPayCancel();
            }
            ChannelPayAnalytics.payAnalytics("chaos", "channel_pay_cancel", channelPayInfo, null);

            ZeusCache.getInstance().delete("CHAOS_ORDER_INFO");
        }

        @Override
        public void onFailed(PayInfo payInfo, int code, String msg) {
            LogUtils.d(TAG, "[onFailed] " + payInfo);

            // Packs the code and message into JSON, e.g. code 3 with msg "timeout" gives
            // {"code":3,"msg":"timeout"}. The listener always gets 12003 as its own code. The
            // cached order is kept, so queryPayOrder can still check it.
            String errorMsg = null;
            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);
                errorMsg = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (channelListener != null) {
                channelListener.onPayFailed(12003, errorMsg);
            }

            ChannelPayAnalytics.payAnalytics("chaos", "channel_pay_failed", channelPayInfo, errorMsg);
        }

        @Override
        public void onSuccess(PayInfo payInfo) {
            LogUtils.d(TAG, "[onSuccess] " + payInfo);
            if (channelListener != null) {
                // Built from the host order stored by setChannelPay, not from the MagicSDK
                // PayInfo.
                ChannelPayResult result = new ChannelPayResult();
                result.setOrderId(channelPayInfo.getPayParams().getOrderId());
                result.setZeusOrderId(channelPayInfo.getZeusOrderId());
                result.setProductId(channelPayInfo.getPayParams().getProductId());
                result.setProductName(channelPayInfo.getPayParams().getProductName());
                result.setDeveloperPayload(channelPayInfo.getPayParams().getDeveloperPayload());
                channelListener.onPaySuccess(result);
            }

            ChannelPayAnalytics.payAnalytics("chaos", "channel_pay_success", channelPayInfo, null);

            ZeusCache.getInstance().delete("CHAOS_ORDER_INFO");
        }
    }
}
