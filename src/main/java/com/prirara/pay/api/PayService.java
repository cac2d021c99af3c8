/*
 * Contract that MagicSDK forwards every public call to; AppInfo is the implementation it creates
 * in init.
 */
package com.prirara.pay.api;

import android.app.Activity;
import android.content.Context;

import com.prirara.pay.api.model.PayInfo;

public interface PayService {

    void destroy();

    void init(Context context, String appKey);

    void onAuthSuccess();

    void pay(Activity activity, PayInfo payInfo, MagicPayCallback callback);

    void queryOrderResult(PayInfo payInfo, MagicQueryOrderCallback callback);
}
