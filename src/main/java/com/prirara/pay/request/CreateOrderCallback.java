/*
 * Parses the create-order reply and passes on only its data field as the order content. A null
 * body or success=false gives -10001; unparsable JSON, missing fields or empty data give -10002.
 * Transport failures keep their own code.
 */
package com.prirara.pay.request;

import android.text.TextUtils;

import com.prirara.pay.callback.StringCallback;
import com.prirara.pay.log.Logger;

import org.json.JSONObject;

final class CreateOrderCallback implements StringCallback {
    final StringCallback callback;
    CreateOrderCallback(StringCallback cb) {
        callback = cb;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                // Read before success is checked, so a reply without message fails with -10002
                // even when success is true.
                String message = jsonObject.getString("message");
                if (isSuccess) {
                    String data = jsonObject.getString("data");
                    // An empty data string counts as missing and is reported as -10002 instead of
                    // being passed on.
                    if (!TextUtils.isEmpty(data)) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(-10002, "[response data is null] ");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(-10001, "[pay order request failed] "+message);
                    }
                }
            } catch (Exception e) {
                Logger.info(PayService.TAG, "JSONException", e);
                if (callback != null) {
                    callback.onFailed(-10002, e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onFailed(-10001, "[pay order response is null] ");
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        // Transport errors keep their original code and message.
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
