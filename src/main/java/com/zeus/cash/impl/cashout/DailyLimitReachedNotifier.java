/*
 * Main-thread step that fails the cash-out with code 13005 and a fixed message once the stored
 * cash-out count has reached 5.
 */
package com.zeus.cash.impl.cashout;

class DailyLimitReachedNotifier implements Runnable {

    final CashOutTask task;

    DailyLimitReachedNotifier(CashOutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onFailed(13005, "超出每天提现次数限制，请明天再尝试提现", task.info);
        }
    }
}
