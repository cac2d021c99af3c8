/*
 * Handles the platform-list reply for MagicPay. A non-empty list replaces the shared cache and is
 * passed on. A null or empty list, or any failure, is reported as -10101 and leaves the previous
 * cache in place.
 */
package com.prirara.pay.flow;

import com.prirara.pay.callback.ListCallback;
import com.prirara.pay.log.Logger;

import java.util.ArrayList;

final class PayPlatformListCallback implements ListCallback {
    final ListCallback callback;
    PayPlatformListCallback(ListCallback cb) {
        callback = cb;
    }

    @Override
    public void onSuccess(ArrayList<String> data) {
        Logger.info(MagicPay.TAG, "[request pay platform success] "+data);
        if (data != null && data.size() > 0) {
            MagicPay.payPlatforms = data;
            if (callback != null) {
                callback.onSuccess(data);
            }
        } else {
            if (callback != null) {
                callback.onFailed(-10101, "[pay platform is null] ");
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        Logger.error(MagicPay.TAG, "[request pay platform failed] code="+code+",msg="+msg);
        if (callback != null) {
            // The original code and message survive only in the text, so -10001 reads
            // "...code=-10001,msg=...".
            callback.onFailed(-10101, "[request pay platform failed] code="+code+",msg="+msg);
        }
    }
}
