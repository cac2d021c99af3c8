package com.zeus.indulgence.impl.limit;

import android.content.Intent;
import android.net.Uri;

import com.zeus.indulgence.impl.limit.dialog.IndulgenceDialog;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.impl.certification.RealNameCertification;

/**
 * 防沉迷对话框的按钮：实名认证、查看规则、确定（或退出游戏）。
 */
class IndulgenceDialogHandler implements IndulgenceDialog.Listener {

    final IndulgenceManager.EndListener callback;
    final IndulgenceDialogParams params;

    IndulgenceDialogHandler(IndulgenceManager.EndListener callback, IndulgenceDialogParams params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onRealName(IndulgenceDialog dialog) {
        dialog.dismiss();
        RealNameCertification.startCertification(new IndulgenceManager.RealNameCallback(params.isExitGame()), true);
    }

    @Override
    public void onConfirm(IndulgenceDialog dialog) {
        dialog.dismiss();
        IndulgenceManager.dialogShowing = false;
        if (callback != null) {
            callback.OnIndulgenceEnd();
        }
    }

    @Override
    public void onNotice(IndulgenceDialog dialog) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getNoticeUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(IndulgenceManager.TAG, "[open notice failed] " + params.getNoticeUrl(), e);
        }
    }
}
