/*
 * Parses the pay-check reply, a JSON object with a boolean success and a string message, and
 * reports that message as the result. Transport failures pass through with their own code.
 */
package com.prirara.pay.request;

import com.prirara.pay.callback.StringCallback;
import com.prirara.pay.log.Logger;

import org.json.JSONObject;

final class CheckPayCallback implements StringCallback {
    final StringCallback callback;
    CheckPayCallback(StringCallback cb) {
        callback = cb;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                // Both fields are read before branching, so a missing one makes getBoolean or
                // getString throw, and the catch reports -10002 with the parser's message.
                String message = jsonObject.getString("message");
                if (isSuccess) {
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                } else {
                    if (callback != null) {
                        // success=false becomes -10001 with the server message appended, e.g.
                        // "[check pay request failed] pending".
                        callback.onFailed(-10001, "[check pay request failed] "+message);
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
                // A null body is -10001, the same code as an explicit success=false.
                callback.onFailed(-10001, "[check pay response is null] ");
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
