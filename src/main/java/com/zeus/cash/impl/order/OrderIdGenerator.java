/*
 * Builds an order id from the letter T, the current local time, the SDK app id, the channel id and
 * four random decimal digits.
 */
package com.zeus.cash.impl.order;

import com.zeus.core.impl.ZeusSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class OrderIdGenerator { //第一位为T 后面为27位纯数字

        private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss"); // 14位yyyyMMddHHmmss

        public static String generate() {
            StringBuilder builder = new StringBuilder();
            builder.append('T');
            builder.append(dateFormat.format(new Date()));//14位时间戳
            // The ids are zero-padded, so app id 7 becomes 0007 and channel id 123 becomes 00123.
            // A wider value is written in full, which makes the id longer.
            builder.append(String.format("%04d", ZeusSDK.getInstance().getAppId()));//4位app id
            builder.append(String.format("%05d", ZeusSDK.getInstance().getChannelId()));//5位渠道id
            Random random = new Random();
            for (int i = 0; i < 4; i++) {
                builder.append(random.nextInt(10));//4为随机数
            }
            return builder.toString();
        }

}
