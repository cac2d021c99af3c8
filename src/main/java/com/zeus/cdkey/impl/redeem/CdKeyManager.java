/*
 * Handles redemption codes. The listener overloads wrap an OnUseCdKeyListener in a RequestCallback
 * and call the static useCdKey, which checks the code and sends it through AccountApi with a
 * RedeemCallback. showCdKeyCenter posts a RedeemTask that opens the input dialog. The static
 * redeeming flag, set by that task and cleared by RedeemResultForwarder, keeps a second dialog
 * from opening.
 */
package com.zeus.cdkey.impl.redeem;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.cdkey.api.IZeusCdkey;
import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.service.api.AccountApi;
import com.zeus.core.impl.service.data.session.SessionManager;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.storage.SwitchStorage;
import com.zeus.log.api.LogUtils;

public class CdKeyManager implements IZeusCdkey {

    static final String TAG = "com.zeus.cdkey.impl.a.i";
    /**
     * Set on the main thread when the dialog opens and cleared when the dialog reports a result;
     * showRedeemDialog returns early while it is true.
     */
    static boolean redeeming;

    @Override
    public void useCdKey(String cdKey, OnUseCdKeyListener listener) {
        useCdKey(cdKey, null, listener);
    }

    @Override
    public void useCdKey(String cdKey, String extra, final OnUseCdKeyListener listener) {
        // Adapts the listener so the static path can report to it; with a null listener, results
        // are dropped.
        useCdKey(cdKey, extra, new RequestCallback() {
            @Override
            public void onSuccess(String productId) {
                if (listener != null) {
                    listener.onSuccess(productId);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (listener != null) {
                    listener.onFailed(code, message);
                }
            }
        });
    }

    @Override
    public void showCdKeyCenter(Activity activity, OnUseCdKeyListener listener) {
        showRedeemDialog(activity, listener);
    }

    public static void showRedeemDialog(Activity activity, OnUseCdKeyListener listener) {
        if (activity == null || redeeming) {
            return;
        }
        ZeusSDK.getInstance().runOnMainThread(new RedeemTask(activity, listener));
    }

    public static void useCdKey(String code, String extraContent, RequestCallback callback) {
        // These codes act locally only in the test environment; anywhere else they go through the
        // format check and on to the server.
        if (ZeusSDK.getInstance().isTestEnv()) {
            if (!TextUtils.isEmpty(code) && "open_all".equals(code)) {
                SwitchStorage.openAllSwitches();
                CdKeyManager.showOpenAllToast();
                if (callback != null) {
                    // The code -1 with an empty message marks a handled debug code;
                    // CommitResultCallback keeps the dialog open when it sees -1.
                    callback.onFailed(-1, "");
                }
                return;
            }
            if (!TextUtils.isEmpty(code) && code.equals("user_id")) {
                CdKeyManager.showUserIdToast();
                if (callback != null) {
                    callback.onFailed(-1, "");
                }
                return;
            }
            // At least 14 characters leaves an area id of 4 or more after the 10-character prefix,
            // so Test_area_1234 gives 1234.
            if (!TextUtils.isEmpty(code) && code.startsWith("Test_area_") && code.length() >= 14) {
                String area = code.substring(10);//移除前缀，赋值真正的分区id
                SessionManager.setAreaId(area);//保存分区ID
                CdKeyManager.showChangeSuccess(area);//提示分区id
                if (callback != null) {
                    callback.onFailed(-1, "");
                }
                return;
            }
        }
        LogUtils.d(TAG, "[use cd key] " + code);
        // Accepts exactly 5 characters or 12 and more. Lengths 6 to 11 fail with 1104 and make no
        // network call.
        if (TextUtils.isEmpty(code) || (code.length() != 5 && code.length() < 12)) {
            LogUtils.e(TAG, "[use cd key failed] cd key format error");
            if (callback != null) {
                callback.onFailed(1104,
                        "[use cd key failed] cd key format error");
            }
        } else {
            AccountApi.useCdKey(code, extraContent, new RedeemCallback(callback));
        }
    }

    static void showChangeSuccess(String areaId) {
        ZeusSDK.getInstance().runOnMainThread(new ChangeSuccessToast(areaId));
    }

    static void showOpenAllToast() {
        ZeusSDK.getInstance().runOnMainThread(new OpenAllToast());
    }

    static void showUserIdToast() {
        ZeusSDK.getInstance().runOnMainThread(new UserIdToast());
    }
}
