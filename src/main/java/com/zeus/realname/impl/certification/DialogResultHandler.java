/*
 * Receives the dialog's outcome and updates RealNameCertification's shared state. It clears
 * dialogShown, persists the identity on success, runs the end callback, then notifies every queued
 * listener. The queue is cleared after the loop, so each waiting listener hears one result.
 */
package com.zeus.realname.impl.certification;

import com.zeus.account.impl.callback.AccountManager;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;

final class DialogResultHandler implements RealNameDialog.CertificationListener {

    final RealNameCertification.CertificationEndCallback listener;

    DialogResultHandler(RealNameCertification.CertificationEndCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCertified(String name, String idCard, int age) {
        LogUtils.d(RealNameCertification.LOG_TAG, "[real name certification success] " + age);
        // Resetting dialogShown lets ShowDialogTask open the dialog again later.
        RealNameCertification.dialogShown = false;
        RealNameCertification.setCertified(true);
        // Negative ages are skipped, yet the name and ID number are still saved locally and
        // through AccountManager.
        if (age >= 0) {
            RealNameCertification.savePlayerAge(age);
        }
        RealNameCertification.saveName(name);
        RealNameCertification.saveIdCard(idCard);
        AccountManager.saveRealName(name, idCard);
        // The end callback runs before the queued listeners are notified.
        if (listener != null) {
            listener.onCertificationEnd();
        }
        if (RealNameCertification.listeners != null && RealNameCertification.listeners.size() > 0) {
            for (OnRealNameCertificationListener listener : RealNameCertification.listeners) {
                listener.onCertificationSuccess(age);
            }
            RealNameCertification.listeners.clear();
        }
    }

    @Override
    public void onCertificationFailed() {
        LogUtils.w(RealNameCertification.LOG_TAG, "[real name certification failed] ");
        // Failure saves nothing; it only resets the flag and notifies.
        RealNameCertification.dialogShown = false;
        if (listener != null) {
            listener.onCertificationEnd();
        }
        if (RealNameCertification.listeners != null && RealNameCertification.listeners.size() > 0) {
            for (OnRealNameCertificationListener listener : RealNameCertification.listeners) {
                listener.onCertificationFailed();
            }
            RealNameCertification.listeners.clear();
        }
    }
}
