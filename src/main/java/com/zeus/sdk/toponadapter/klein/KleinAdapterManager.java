/*
 * Process-wide holder for the Klein ad SDK's identity and initialization state, shared by the
 * interstitial and reward-video adapters. initKleinSDK packs the app id, package name and app
 * version name into a JSON string for KleinManager.initKleinAdSDK. The SDK's asynchronous success
 * or failure callback then sets the flag that the adapters read through isHasInit before loading.
 */
package com.zeus.sdk.toponadapter.klein;

import android.content.Context;

import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;
import com.zeus.core.impl.utils.AppUtils;
import com.zeus.log.api.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class KleinAdapterManager {

    private static final String TAG = KleinAdapterManager.class.getName();
    private static KleinAdapterManager mInstance;

    /**
     * Stays false until the init callback reports success; a later failure callback resets it to
     * false.
     */
    private boolean hasInit = false;

    private KleinAdapterManager() {

    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static KleinAdapterManager getInstance() {
        if (mInstance == null) {
            mInstance = new KleinAdapterManager();
        }
        return mInstance;
    }

    public String getNetworkName() {
        return "klein";
    }

    public String getNetworkSDKVersion() {
        return "v1.3.1.5";
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public void initKleinSDK(Context context, String appId) {
        JSONObject object = new JSONObject();
        try {
            // For app id "100" the payload holds app_id "100", app_bundle set to the package name,
            // and app_version set to the version name.
            object.put("app_id", appId);
            object.put("app_bundle", context.getPackageName());
            object.put("app_version", AppUtils.getAppVersionName(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        LogUtils.d(TAG, "init Klein SDK,data = " + data);
        KleinManager.getInstance().initKleinAdSDK(context, data, new KleinResponseCallback() {
            @Override
            public void onSuccess(int code) {
                LogUtils.d(TAG, "Klein SDK init success,code = " + code);
                hasInit = true;
            }

            @Override
            public void onFail(int code) {
                LogUtils.d(TAG, "Klein SDK init fail,code = " + code);
                hasInit = false;
            }

            @Override
            public void onEvent(int code) {
                LogUtils.d(TAG, "Klein SDK onEvent,code = " + code);
            }
        });
    }

}
