/*
 * Holds, with no setters, a locally generated order ID and the raw response text the order server
 * returned, which is exposed only through getExtension.
 */
package com.zeus.pay.impl.order2;

public class OrderInfo {
    private String orderId;
    private String extension;

    public OrderInfo(String orderId, String extension) {
        this.orderId = orderId;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return "OrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}
