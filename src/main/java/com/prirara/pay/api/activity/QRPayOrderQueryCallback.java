package com.prirara.pay.api.activity;

import com.prirara.pay.qrpay.poll.QrPayController;

/** “已完成支付”后查询订单的结果：已支付显示成功对话框，未支付可再次查询或退出。 */
class QRPayOrderQueryCallback implements QrPayController.QueryCallback {
    final MagicQRPayActivity activity;

    QRPayOrderQueryCallback(MagicQRPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.checkingDialog.dismiss();
        activity.resultDialog.show();
    }

    @Override
    public void onFailed(int code, String message) {
        activity.checkingDialog.dismiss();
        activity.finishButton.setClickable(true);
        activity.canClose = true;
    }
}
