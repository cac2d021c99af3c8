/*
 * Parses the server reply to a certification result query. When the reply holds pi and a birthday
 * that yields a positive age, it records the player as certified before reporting success. Every
 * other outcome ends in onCertificationFailed, including an empty body, malformed JSON, missing
 * keys or an age of zero or below.
 */
package com.zeus.realname.impl.certification;

import android.text.TextUtils;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;

import org.json.JSONException;
import org.json.JSONObject;

final class QueryResultCallback implements RequestCallback {

    final OnRealNameCertificationListener listener;

    QueryResultCallback(OnRealNameCertificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.d(RealNameCertification.LOG_TAG, "[realNameCertificationResultQuery request onSuccess] data=" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                // getString throws JSONException when a key is absent, and the catch below turns
                // that into the failure path.
                String pi = obj.getString("pi");
                String birthday = obj.getString("birthday");
                if (!TextUtils.isEmpty(pi) && !TextUtils.isEmpty(birthday)) {
                    int age = IdCardUtils.getAgeFromBirthday(birthday);
                    // An age of 0 is treated as failure, just like a negative one.
                    if (age > 0) {
                        // The current aiCode is cached alongside pi so that both are stored
                        // together.
                        ZeusCache.getInstance().saveString("real_name_certification_ai", RealNameCertification.aiCode);
                        ZeusCache.getInstance().saveString("real_name_certification_pi", pi);
                        RealNameCertification.setCertified(true);
                        RealNameCertification.savePlayerAge(age);
                        RealNameCertification.saveBirthday(birthday);
                        if (listener != null) {
                            listener.onCertificationSuccess(age);
                        }
                        // Returning here keeps the failure notification below from also firing.
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onCertificationFailed();
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.e(RealNameCertification.LOG_TAG, "[realNameCertificationResultQuery request onFailed] code=" + code + ",msg=" + msg);
        if (listener != null) {
            listener.onCertificationFailed();
        }
    }

}
