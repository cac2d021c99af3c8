/*
 * Handles the reply to an identity submission. Success caches aiCode with the returned data as pi,
 * marks the player certified, stores the age computed from the submitted ID number and hands that
 * age to the callback. Failure is logged and forwarded with its code and message.
 */
package com.zeus.realname.impl.certification;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

final class SubmitResultCallback implements RequestCallback {

    final String idNumber;
    final Callback callback;

    SubmitResultCallback(String id, Callback cb) {
        this.idNumber = id;
        this.callback = cb;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(RealNameCertification.LOG_TAG, "[realNameCertification request onSuccess] data=" + data);
        ZeusCache.getInstance().saveString("real_name_certification_ai", RealNameCertification.aiCode);
        ZeusCache.getInstance().saveString("real_name_certification_pi", data);
        RealNameCertification.setCertified(true);
        // The age comes from the submitted ID number, not from the reply.
        int age = IdCardUtils.getAgeFromIdNumber(idNumber);
        RealNameCertification.savePlayerAge(age);
        if (callback != null) {
            callback.onSuccess(age);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(RealNameCertification.LOG_TAG, "[realNameCertification request onFailed] code=" + code + ",msg=" + msg);
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }

}
