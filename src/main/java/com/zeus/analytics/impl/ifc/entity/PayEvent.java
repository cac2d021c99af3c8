package com.zeus.analytics.impl.ifc.entity;

/**
 * 支付事件
 */
public class PayEvent {

    private String payEvent;
    private int price;
    private String zeusOrderId;
    private String gameOrderId;
    private String payPlatform;
    private String payScene;
    private String productId;
    private String productName;

    public String getPayEvent() {
        return payEvent;
    }

    public int getPrice() {
        return price;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public String getPayScene() {
        return payScene;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }
}
