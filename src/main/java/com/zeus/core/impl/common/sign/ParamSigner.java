package com.zeus.core.impl.common.sign;

import android.text.TextUtils;

import com.zeus.core.impl.internal.crypto.PasswordHasher;

import java.util.Map;
import java.util.TreeMap;

/** MD5 sign of order params: the non-empty params sorted by key, joined as k1=v1&k2=v2..., digested by PasswordHasher. */
public class ParamSigner {

    public static String sign(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                builder.append(builder.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return PasswordHasher.hash(builder.toString());
    }
}
