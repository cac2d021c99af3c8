/*
 * Parses the platform-list reply into strings for a ListCallback. The reply must be a JSON object
 * with a boolean success and a string message. On success it also needs a non-empty data array,
 * whose elements are converted with getString in order. A null body or success=false gives -10001;
 * unparsable or incomplete JSON gives -10002.
 */
package com.prirara.pay.request;

import com.prirara.pay.callback.ListCallback;
import com.prirara.pay.callback.StringCallback;
import com.prirara.pay.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

final class PayPlatformCallback implements StringCallback {
    final ListCallback callback;
    PayPlatformCallback(ListCallback cb) {
        callback = cb;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                // Read before success is checked, so a missing message fails with -10002 even when
                // success is true.
                String message = jsonObject.getString("message");
                if (isSuccess) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // getJSONArray throws rather than returning null, so missing or non-array data
                    // lands in the catch. Only an empty array reaches the else branch, which also
                    // reports -10002.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // The capacity of 2 is only initial; the list grows for longer arrays.
                        ArrayList<String> resultList = new ArrayList<>(2);
                        for (int i = 0;i < jsonArray.length();i ++) {
                            resultList.add(jsonArray.getString(i));
                        }
                        if (callback != null) {
                            callback.onSuccess(resultList);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(-10002, "[response data is null] ");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(-10001, "[load pay platform request failed] "+message);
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
                // A null body is -10001, the same code as success=false.
                callback.onFailed(-10001, "[load pay platform response is null] ");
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
