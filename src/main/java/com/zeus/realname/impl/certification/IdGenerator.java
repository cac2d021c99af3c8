/*
 * Produces two lowercase identifiers, each cached in a static field for the life of the process:
 * one derived from the device UUID and one per session. Both hash their input with MD5 into 32 hex
 * characters and fall back to a random UUID when hashing yields nothing. Both methods are
 * synchronized on the class, so concurrent first calls build a single value.
 */
package com.zeus.realname.impl.certification;

import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.DeviceUtils;
import com.zeus.core.impl.utils.UUIDUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class IdGenerator {

    private static String sessionId;
    private static String aiId;

    public synchronized static String getAiId() {
        if (TextUtils.isEmpty(aiId)) {
            StringBuilder builder = new StringBuilder();
            // The "AiId" prefix is hashed together with the UUID, so the result repeats whenever
            // UUIDUtils returns the same UUID.
            builder.append("AiId").append(UUIDUtils.getUUID(ZeusSDK.getInstance().getContext()));
            aiId = md5(builder.toString());
        }
        // md5 returns null if hashing throws, and this check replaces that null with a random
        // UUID.
        if (TextUtils.isEmpty(aiId)) {
            aiId = UUID.randomUUID().toString();
        }
        return aiId.toLowerCase();
    }

    private static String md5(String content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            md5.reset();
            md5.update(content.getBytes("UTF-8"));
            return toHex(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toHex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff turns signed bytes positive: -1 becomes 255, giving "ff", while 10
            // gives "a" and is padded to "0a".
            String hexstr = Integer.toHexString(data[i] & 0xff);
            if (hexstr.length() == 1) {
                builder.append("0");
            }
            builder.append(hexstr);
        }
        return builder.toString().toLowerCase();
    }

    public synchronized static String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            StringBuilder builder = new StringBuilder();
            // The timestamp and random UUID make each new session id distinct, even on the same
            // device and app.
            builder.append("SessionId").append(ZeusSDK.getInstance().getAppKey())
                    .append(ZeusSDK.getInstance().getChannelId())
                    .append(DeviceUtils.getAndroidId(ZeusSDK.getInstance().getContext()))
                    .append(format.format(new Date()))
                    .append(UUID.randomUUID().toString());
            sessionId = md5(builder.toString());
        }
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId.toLowerCase();
    }
}
