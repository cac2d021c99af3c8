package com.zeus.cdkey.impl.redeem;

import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;

final class ChangeSuccessToast implements Runnable {

    final String newCode;

    ChangeSuccessToast(String newCode) {
        this.newCode = newCode;
    }

    @Override
    public void run() {
        Toast.makeText(ZeusSDK.getInstance().getContext(),
                "修改成功：" + newCode, Toast.LENGTH_LONG).show();
    }
}
