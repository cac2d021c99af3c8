/*
 * Shows the withdrawal support email as a toast, but only while the stored boolean switch "kefu"
 * is true.
 */
package com.zeus.cash.impl.support;

import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.ToastUtils;

public class SupportHelper {
    /**
     * 提现客服
     */
    public static void showSupportEmail() {
       // 提现客服开关
        if (ZeusStorageManager.getInstance().getBoolean("kefu")) {
            ToastUtils.showToast("客服邮箱：service@support.example");
        }
    }
}
