package com.zeus.pay.impl.order2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class OrderIdGenerator {

    private static final SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * 固定生成28位订单号
     * 前缀： 1位
     * 时间： 14位
     * 渠道： 4位
     * 序列： 5位
     * 随机： 4位
     *
     * @param channelId 渠道ID
     * @param seqCode   序列号
     * @return 订单号
     */
    public static String generateOrderId(int channelId, int seqCode) {
        StringBuilder orderId = new StringBuilder();
        orderId.append('C');
        synchronized (format) {
            orderId.append(format.format(new Date()));
        }
        orderId.append(String.format("%04d", channelId));
        orderId.append(String.format("%05d", seqCode));
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            orderId.append(random.nextInt(10));
        }
        return orderId.toString();
    }
}
