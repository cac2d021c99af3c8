package com.zeus.core.impl.service.security;

import com.zeus.core.impl.internal.crypto.PasswordHasher;
import com.zeus.log.api.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login body's checksum and the reading of the privacy-policy config asset. The code shows no cipher for either:
 * the body is sent readable with an MD5 checksum the backend verifies, and the asset is taken as it is (Base64 text).
 */
public class SignUtils {

    private static final String TAG = "com.zeus.core.impl.service.security.SignUtils";

    /** {"data": data, "checkSum": MD5 of data's UTF-8 bytes, lower-case hex}. */
    public static String getCheckSum(String data) {
        try {
            return new JSONObject().put("data", data).put("checkSum", PasswordHasher.hash(data).toLowerCase()).toString();
        } catch (JSONException e) {
            LogUtils.e(TAG, "[checksum] ", e);
            return null;
        }
    }

    /** The content as it is: the asset is not enciphered. */
    public static String decrypt(String content) {
        return content;
    }
}
