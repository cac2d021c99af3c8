/*
 * Runs on the main thread after the server accepts a code and decides what the returned product id
 * means. The ids "open_all", "user_id" and "Test_area_…" trigger the same local actions as the
 * test-environment codes in CdKeyManager and report onFailed(-1, "") to the delegate. Any other
 * id, including null or empty, is a real success: it goes to onSuccess, may show a toast, and is
 * logged.
 */
package com.zeus.cdkey.impl.redeem;

import android.text.TextUtils;
import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.service.data.session.SessionManager;
import com.zeus.core.impl.storage.SwitchStorage;
import com.zeus.log.api.LogUtils;

class RedeemSuccessTask implements Runnable {

    final RedeemCallback callback;
    final String productId;

    RedeemSuccessTask(RedeemCallback callback, String productId) {
        this.callback = callback;
        this.productId = productId;
    }

    @Override
    public void run() {
        if ("open_all".equals(productId)) {
            SwitchStorage.openAllSwitches();//打开开关
            CdKeyManager.showOpenAllToast();
            if (callback.delegate != null) {
                callback.delegate.onFailed(-1, "");
            }
        } else if ("user_id".equals(productId)) {
            CdKeyManager.showUserIdToast();
            if (callback.delegate != null) {
                callback.delegate.onFailed(-1, "");
            }
        } else if (!TextUtils.isEmpty(productId) &&
                productId.startsWith("Test_area_") && productId.length() >= 14) {
            String area = productId.substring(10);//移除前缀，赋值真正的分区id
            SessionManager.setAreaId(area);//保存分区ID
            CdKeyManager.showChangeSuccess(area);//提示分区id
            if (callback.delegate != null) {
                callback.delegate.onFailed(-1, "");
            }
        } else {
            if (callback.delegate != null) {
                callback.delegate.onSuccess(productId);
            }
            if (ZeusSDK.getInstance().isNeedPackage()) {
                Toast.makeText(ZeusSDK.getInstance().getContext(),
                        "兑换码使用成功，productId为" + productId, Toast.LENGTH_LONG).show();
            }
            LogUtils.d(CdKeyManager.TAG, "[use cd key success] productId=" + productId);
        }
    }
}
