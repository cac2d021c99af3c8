package com.zeus.core.impl.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class UUIDUtils {

    private static final String PREF_NAME = "zeus_uuid";

    /** 设备UUID：首次生成后保存在本地 */
    public static synchronized String getUUID(Context context) {
        if (context == null) return "";
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String uuid = pref.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            pref.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
