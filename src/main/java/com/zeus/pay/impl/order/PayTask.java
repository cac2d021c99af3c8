/*
 * Validates a pay request on the main thread and hands it to the channel pay service once it
 * passes. Checks run in a fixed order, and the first failure is reported through the listener with
 * code 12004, so at most one error is given per call. A request that passes is converted to fen in
 * place. The indulgence limit is then consulted, and a refusal or a missing service ends with code
 * 12003.
 */
package com.zeus.pay.impl.order;

import android.text.TextUtils;

import com.zeus.indulgence.impl.limit.IndulgenceManager;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayParams;

/**
 * 校验支付参数，通过后交给渠道支付服务。
 */
class PayTask implements Runnable {

    final PayManager manager;
    final PayParams params;
    final OnPayListener listener;

    PayTask(PayManager manager, PayParams params, OnPayListener listener) {
        this.manager = manager;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (params == null) {
            // Not found pay params.
            if (listener != null) listener.onPayFailed(12004, "payParams is null.");
            return;
        }
        LogUtils.d(PayManager.TAG, "[pay] " + params); //打印
        if (TextUtils.isEmpty(params.getProductId())) {
            // Not found productId.
            if (listener != null) {
                listener.onPayFailed(12004, "支付参数错误，productId不可为空.");
            }
            return;
        }
        // Only ASCII digits pass, so "1001" is accepted while "A1" or "1 001" fails.
        if (!params.getProductId().matches("[0-9]+")) {
            // productId is non-numeric.
            if (listener != null) {
                listener.onPayFailed(12004, "支付参数错误，productId非纯数字.");
            }
            return;
        }

        if (TextUtils.isEmpty(params.getProductName())) {
            // Not found productName.
            if (listener != null) {
                listener.onPayFailed(12004, "支付参数错误，productName不可为空.");
            }
            return;
        }
        // Rejects a name that holds any listed character anywhere, including a space, full-width
        // parentheses and the ideographic comma. "Gold Pack" fails on its space, while "金币"
        // passes.
        if (params.getProductName().matches(".*[\\#\\'\\&\\/\\?\\$\\^\\*\\:\\）\\（\\<\\>\\,\\\\\\|\\%\\+\\!\\-\\=\\)\\(\\@\\`\\·\\、\\.\\;\\}\\{\\[\\]\\ ]+.*")) {
            // productName contains special character.
            if (listener != null) {
                listener.onPayFailed(12004, "支付参数错误，productName包含特殊字符.");
            }
            return;
        }

        if (TextUtils.isEmpty(params.getProductDesc())) {
            // Not found productDesc.
            if (listener != null) {
                listener.onPayFailed(12004, "支付参数错误，productDesc不可为空.");
            }
            return;
        }
        if (params.getProductDesc().matches(".*[\\#\\'\\&\\/\\?\\$\\^\\*\\:\\）\\（\\<\\>\\,\\\\\\|\\%\\+\\!\\-\\=\\)\\(\\@\\`\\·\\、\\.\\;\\}\\{\\[\\]\\ ]+.*")) {
            // productDesc contains special character.
            if (listener != null) {
                listener.onPayFailed(12004, "支付参数错误，productDesc包含特殊字符.");
            }
            return;
        }

        // The price is checked in the unit the caller gave, before any conversion.
        if (params.getPrice() <= 0) {
            // Price must be greater than 0.
            if (listener != null) {
                listener.onPayFailed(12004, "支付参数错误，price必须大于0.");
            }
            return;
        }

        // orderId and developerPayload are optional; each rule below applies only when the value
        // is non-empty.
        if (!TextUtils.isEmpty(params.getOrderId()) && !params.getOrderId().matches("[0-9a-zA-Z_]+")) {
            // orderId only contains numbers, letters and underscores.
            if (listener != null) {
                listener.onPayFailed(12004, "支付参数错误，orderId只可以包含数字、字母和下划线.");
            }
            return;
        }
        if (!TextUtils.isEmpty(params.getOrderId()) && params.getOrderId().length() > 30) {
            // The length of orderId must not exceed 30.
            if (listener != null) {
                listener.onPayFailed(12004, "支付参数错误，orderId长度不能超过30个字符.");
            }
            return;
        }
        if (!TextUtils.isEmpty(params.getDeveloperPayload()) && params.getDeveloperPayload().length() > 64) {
            // The length of developerPayload must not exceed 64.
            if (listener != null) {
                listener.onPayFailed(12004, "支付参数错误，developerPayload长度不能超过64个字符.");
            }
            return;
        }

        PayParams.UNIT unit = params.getUnit();
        int price = params.getPrice();
        if (unit == null) {
            unit = PayParams.UNIT.RMB_YUAN;
        }
        // Yuan prices are rewritten as fen on the caller's params object, so 6 yuan becomes 600
        // fen. Because the unit is also set to fen, running the same params again does not
        // multiply a second time. Any other unit keeps its price unchanged.
        if (unit == PayParams.UNIT.RMB_YUAN) {
            unit = PayParams.UNIT.RMB_FEN;
            params.setUnit(unit);
            // 元转换为分
            price = price * 100;
            params.setPrice(price);
        }

        // The limit check takes yuan, so 600 fen gives 6.0F. A price in any non-yuan unit is
        // divided by 100 the same way.
        boolean isAdult = IndulgenceManager.checkPayAllowed(price / 100F);
        if (isAdult) {
            if (manager.payService != null) {
                // The listener is handed to the service unwrapped, so the service decides which
                // thread calls it back.
                manager.payService.pay(params, listener);
            } else {
                // Not found pay service.
                if (listener != null) listener.onPayFailed(12003, "Not found pay service.");
            }
        } else {
            // 未成年人支付限制
            if (listener != null) listener.onPayFailed(12003, "未成年人支付限制.");
        }
    }
}
