/*
 * Handles the name and account entered in the apply-info dialog. It closes that dialog, builds a
 * cash-out order for the selected item and broadcasts the start event. It then hands the request
 * to CashOutManager with the dialog's callback and schedules a refresh.
 */
package com.zeus.cash.impl.cashapply;

import com.zeus.cash.api.entity.CashOutInfo;
import com.zeus.cash.impl.cashout.CashOutManager;
import com.zeus.cash.impl.cashout.ui.CashOutHelper;
import com.zeus.cash.impl.order.OrderIdGenerator;
import com.zeus.cash.impl.ui.apply.ApplyInfoDialog;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.AppUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class CashOutSubmitCallback implements ApplyInfoDialog.OnApplyListener {

    final CashApplyDialog dialog;

    CashOutSubmitCallback(CashApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onApply(String realName, String account) {
        if (dialog.applyInfoDialog != null && dialog.applyInfoDialog.isShowing()) {
            dialog.applyInfoDialog.dismiss();
        }

        // With no item selected, nothing is sent and no loading dialog appears.
        if (dialog.selectedItem != null) {
            dialog.loadingDialog.show();

            CashOutInfo info = new CashOutInfo();
            String orderId = OrderIdGenerator.generate();
            info.setOrderId(orderId);
            info.setRealName(realName);
            info.setAccount(account);
            info.setCash(dialog.selectedItem.getCash());

            NumberFormat formatter = new DecimalFormat("0.0");
            // Cash is divided by 100 and formatted with one decimal, so an item cash of 150 gives
            // a reason ending in "-1.5".
            String reason = AppUtils.getAppName(dialog.mContext) + "-" + ZeusSDK.getInstance().getChannelName() + "-" + formatter.format(dialog.selectedItem.getCash() / 100f);
            info.setReason(reason);

            CashOutHelper.sendCashOutStart(dialog.mContext, dialog.selectedItem, orderId);

            // The callback gets the item before the request is issued, so it is already in place
            // if requestCashOut fails at once.
            dialog.callback.setPendingItem(dialog.selectedItem);
            CashOutManager.requestCashOut(info, dialog.callback);
            // 刷新一下数据
            ZeusSDK.getInstance().runOnMainThread(new RefreshRunnable(this), 500L);
        }
    }
}
