/*
 * Static hub for the cash-out UI and its event broadcasts. It launches the dialog either through
 * ZeusDialogActivity or directly on a given activity. It registers one CashOutReceiver on the
 * local broadcast bus and sends start, success and failure intents on the action that receiver
 * listens to. A state listener reaches the receiver only after registerReceiver has created it,
 * and the in-place dialog is guarded by a flag that CashOutFinishWrapper resets on finish.
 */
package com.zeus.cash.impl.cashout.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.zeus.cash.api.OnCashOutStateListener;
import com.zeus.cash.api.entity.CashOutItemInfo;
import com.zeus.cash.impl.cashout.ui.main.dialog.CashOutDialog;
import com.zeus.cash.impl.callback.CashOutReceiver;
import com.zeus.cash.impl.cashout.CashOutManager;
import com.zeus.cash.impl.ifc.ICashOutUIAdListener;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.activity.ZeusDialogActivity;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;

public class CashOutHelper {

    private static final String TAG = CashOutManager.class.getName();

    /**
     * Created by registerReceiver and cleared by unregisterReceiver; while it is null,
     * setStateListener has no effect.
     */
    public static CashOutReceiver stateReceiver;

    /**
     * Stored so that registering and unregistering use the same LocalBroadcastManager context.
     */
    private static Context context;
    /**
     * Passed into each CashOutDialog that showCashOutDialog creates, so it must be set before the
     * dialog is shown.
     */
    private static ICashOutUIAdListener uiAdListener;

    /**
     * Set when showCashOutDialog opens a dialog and cleared by the finish wrapper; while true,
     * further show calls do nothing.
     */
    static boolean initialized;

    public interface OnFinishListener {

        void onFinish();
    }

    /**
     * Nothing happens without an SDK context; NEW_TASK is added because that context need not be
     * an activity.
     */
    public static void startCashOutDialogActivity(int cash, ArrayList<CashOutItemInfo> list) {
        Context context = ZeusSDK.getInstance().getContext();
        if (context != null) {
            Intent intent = new Intent();
            // 设置上下文
            intent.setClass(context, ZeusDialogActivity.class);
            // 活动类型
            intent.putExtra("DIALOG_TYPE", 106);
            intent.putExtra("CASH_OUT_AMOUNT", cash);
            intent.putParcelableArrayListExtra("CASH_OUT_ITEM_LIST", list);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void showCashOutDialog(Activity activity, int cash, ArrayList<CashOutItemInfo> list) {
        showCashOutDialog(activity, cash, list, null);
    }

    /**
     * Calls made while a dialog is open are silently ignored, so a second tap cannot open a
     * duplicate; a null onFinishListener is allowed because the wrapper checks it.
     */
    public static void showCashOutDialog(Activity activity, int cash, ArrayList<CashOutItemInfo> list, OnFinishListener onFinishListener) {
        if (!initialized) {
            initialized = true;
            CashOutDialog dialog = new CashOutDialog(activity, cash, list, uiAdListener, new CashOutFinishWrapper(onFinishListener));
            dialog.show();
        }
    }

    public static void registerReceiver(Context context) {
        CashOutHelper.context = context;
        // When a receiver already exists, the call only replaces the stored context and keeps the
        // original registration.
        if (CashOutHelper.context != null && stateReceiver == null) {
            stateReceiver = new CashOutReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("cash_out_callback_action");
            LocalBroadcastManager.getInstance(CashOutHelper.context).registerReceiver(stateReceiver, filter);
            LogUtils.d(TAG, "[cash out listener receiver register] ");
        }
    }

    public static void unregisterReceiver() {

        // If the receiver or the stored context is null, nothing is unregistered, but the field is
        // still cleared below.
        if (CashOutHelper.context != null && stateReceiver != null) {
            LocalBroadcastManager.getInstance(CashOutHelper.context).unregisterReceiver(stateReceiver);
            LogUtils.d(TAG, "[cash out listener receiver unregister] ");
        }
        stateReceiver = null;
    }

    // 提现成功
    public static void sendCashOutSuccess(Context context, CashOutItemInfo item, String orderId) {
        // Uses the same item and order id extra keys as the start and failure broadcasts.
        Intent intent = new Intent();
        intent.setAction("cash_out_callback_action");
        intent.putExtra("event_type", "cash_out_success");
        intent.putExtra("extra_cash_out_info", item);
        intent.putExtra("extra_cash_out_order_id", orderId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // 提现请求失败
    public static void sendCashOutFailed(Context context, int code, String message, CashOutItemInfo item, String orderId) {
        // Adds the code and message to the item and order id extras shared with the other events.
        Intent intent = new Intent();
        intent.setAction("cash_out_callback_action");
        intent.putExtra("event_type", "cash_out_failed");
        intent.putExtra("extra_cash_out_info", item);
        intent.putExtra("extra_cash_out_order_id", orderId);
        intent.putExtra("extra_code", code);
        intent.putExtra("extra_msg", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // 开始提现请求
    public static void sendCashOutStart(Context context, CashOutItemInfo item, String orderId) {
        // Sent by CashOutSubmitCallback just before the request goes to CashOutManager.
        Intent intent = new Intent();
        intent.setAction("cash_out_callback_action");
        intent.putExtra("event_type", "cash_out_request_start");
        intent.putExtra("extra_cash_out_info", item);
        intent.putExtra("extra_cash_out_order_id", orderId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Drops the listener silently when no receiver exists, which is why CashOutManager calls init
     * first.
     */
    public static void setStateListener(OnCashOutStateListener listener) {
        if (stateReceiver != null) {
            stateReceiver.setListener(listener);
        }
    }

    /**
     * Only dialogs created after this call receive the new listener.
     */
    public static void setUiAdListener(ICashOutUIAdListener ad) {
        uiAdListener = ad;
    }
}
