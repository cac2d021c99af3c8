/*
 * Main-thread step that fails the cash-out with code 13005 and a fixed message when the device
 * date and the reference date differ.
 */
package com.zeus.cash.impl.cashout;

class CashOutTimeErrorNotifier implements Runnable {

    final CashOutTask task;

    CashOutTimeErrorNotifier(CashOutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onFailed(13005, "时间异常，请检查手机时间", task.info);
        }
    }
}
