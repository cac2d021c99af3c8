/*
 * Carries one payment event and turns it, together with the shared BaseEventInfo fields, into flat
 * JSON. It starts with the same nine leading keys as the other event types and then adds the
 * payment keys. Callers fill it with setters and then call toJson. Strings default to "" and
 * numbers to 0, and the currency defaults to "CNY".
 */
package com.zeus.analytics.es.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付事件info
 **/
public class IapEventInfo extends BaseEventInfo {

    /**
     * 支付平台
     */
    private String payPlat = "";

    /**
     * 付费发生场景
     */
    private String scene = "";

    /**
     * 订单号
     */
    private String orderId = "";
    /**
     * CP订单号
     */
    private String cpOrderId = "";

    /**
     * 第三方订单号
     */
    private String tpOrderId = "";

    /**
     * 充值金额
     */
    private int money;
    /**
     * 货币类型，默认CNY
     */
    private String currency = "CNY";

    /**
     * 购买的道具
     */
    private String productId = "";

    /**
     * 产品名字
     */
    private String productName = "";

    /**
     * 购买道具数量
     */
    private int productNum;

    /**
     * 玩家历史总的购买次数
     */
    private int totalPayCount;

    /**
     * 玩家历史总的购买额
     */
    private int totalPayMoney;

    /**
     * 玩家今天购买次数
     */
    private int todayPayCount;

    /**
     * 玩家今天购买额
     */
    private int todayPayMoney;

    public void setPayPlat(String payPlat) {
        this.payPlat = payPlat;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setTpOrderId(String tpOrderId) {
        this.tpOrderId = tpOrderId;
    }

    /**
     * toJson writes the amount unchanged as an int, so whatever unit the caller passes is what
     * goes out under "money".
     */
    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * A null currency removes the currency key from the JSON instead of falling back to "CNY".
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The name is kept and printed by toString, but toJson never writes it, so it does not appear
     * in the JSON output.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setTotalPayCount(int totalPayCount) {
        this.totalPayCount = totalPayCount;
    }

    public void setTotalPayMoney(int totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    public void setTodayPayCount(int todayPayCount) {
        this.todayPayCount = todayPayCount;
    }

    public void setTodayPayMoney(int todayPayMoney) {
        this.todayPayMoney = todayPayMoney;
    }

    /**
     * The three order ids go out as oid, cp_oid and tp_oid. The four counters go out as
     * lt_pay_count and lt_pay_money for totals, and today_pay_count and today_pay_money for the
     * current day. productName has no key. If any put throws, the method returns null rather than
     * a partial object.
     */
    public JSONObject toJson() {
        JSONObject json = null;

        try {
            json = new JSONObject();
            json.put("v", analyticsApiVersion);
            json.put("e", eventName);
            json.put("ts", timestamp);
            json.put("tid", traceId);
            json.put("ctag", configTag);
            json.put("lv", lv);
            json.put("stage", stage);
            json.put("round", round);
            json.put("network", network);

            json.put("plat", payPlat);
            json.put("scene", scene);

            json.put("oid", orderId);
            json.put("cp_oid", cpOrderId);
            json.put("tp_oid", tpOrderId);

            json.put("money", money);
            json.put("currency", currency);
            json.put("product_id", productId);
            json.put("product_num", productNum);

            json.put("lt_pay_count", totalPayCount);
            json.put("lt_pay_money", totalPayMoney);
            json.put("today_pay_count", todayPayCount);
            json.put("today_pay_money", todayPayMoney);


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return json;
    }

    /**
     * This output omits analyticsApiVersion and labels the pay counters as Recharge totals, so it
     * does not show the uploaded keys.
     */
    @Override
    public String toString() {
        return "IapEventInfo{" +
                "network='" + network + '\'' +
                ", payPlat='" + payPlat + '\'' +
                ", scene='" + scene + '\'' +
                ", orderId='" + orderId + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", tpOrderId='" + tpOrderId + '\'' +
                ", money=" + money +
                ", currency='" + currency + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productNum=" + productNum +
                ", totalRechargeCount=" + totalPayCount +
                ", totalRechargeMoney=" + totalPayMoney +
                ", todayRechargeCount=" + todayPayCount +
                ", todayRechargeMoney=" + todayPayMoney +
                ", eventName='" + eventName + '\'' +
                ", timestamp=" + timestamp +
                ", traceId='" + traceId + '\'' +
                ", configTag='" + configTag + '\'' +
                ", lv=" + lv +
                ", stage='" + stage + '\'' +
                ", round='" + round + '\'' +
                '}';
    }
}
