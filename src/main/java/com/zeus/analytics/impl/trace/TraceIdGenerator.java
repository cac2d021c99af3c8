/*
 * Produces a trace id that is computed once per instance and then reused. The first request
 * concatenates a fixed prefix, the SDK app key, the channel id, the Android ID, the local time to
 * the second and a random UUID. That string is hashed with MD5 into 32 lowercase hex characters.
 * If hashing yields nothing, a bare random UUID is used instead. getTraceId is synchronized, so
 * callers racing on the first request all receive the same id.
 */
package com.zeus.analytics.impl.trace;

import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.DeviceUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class TraceIdGenerator implements TraceIdProvider {

    private String traceId;

    /**
     * Returns null instead of throwing when the digest or UTF-8 encoding fails; getTraceId then
     * sees an empty id and falls back.
     */
    private static String md5(String str) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
            byte[] data = messageDigest.digest();
            result = toHex(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each byte is masked to 0..255 and single-digit results are padded. For example, byte 0x0A
     * gives "a" from toHexString and is written as "0a", so a 16-byte digest gives exactly 32
     * characters.
     */
    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < data.length; i++) {
            int digit = data[i] & 0xFF;
            String hexStr = Integer.toHexString(digit);
            if (hexStr.length() == 1) {
                sb.append("0");
            }
            sb.append(hexStr);
        }

        return sb.toString().toLowerCase();
    }

    @Override
    public synchronized String getTraceId() {
        if (TextUtils.isEmpty(traceId)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            StringBuilder sb = new StringBuilder();
            sb.append("traceId")
                    .append(ZeusSDK.getInstance().getAppKey())
                    .append(ZeusSDK.getInstance().getChannelId())
                    .append(DeviceUtils.getAndroidId(ZeusSDK.getInstance().getContext()))
                    .append(format.format(new Date()))
                    .append(UUID.randomUUID().toString());
            traceId = md5(sb.toString());
        }
        // Reached only when md5 returned null; the random UUID then becomes the cached id.
        if (TextUtils.isEmpty(traceId)) {
            traceId = UUID.randomUUID().toString();
        }

        return traceId.toLowerCase();
    }
}
