package com.zeus.cash.api.entity;

public class CashOutOrderInfo {

    private String orderId;
    private int cash;
    private String date;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "CashOutOrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", cash=" + cash +
                ", date='" + date + '\'' +
                '}';
    }
}
