/*
 * Runnable that shows a long toast with the area id that was just saved;
 * CdKeyManager.showChangeSuccess posts it to the main thread.
 */
package com.zeus.cdkey.impl.redeem;

import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;

final class ChangeSuccessToast implements Runnable {

    final String areaId;

    ChangeSuccessToast(String areaId) {
        this.areaId = areaId;
    }

    @Override
    public void run() {
        Toast.makeText(ZeusSDK.getInstance().getContext(),
                "修改成功：" + areaId, Toast.LENGTH_LONG).show();
    }
}
