/*
 * Closes the certification dialog once the identity check started by SubmitClickListener finishes,
 * and relays the outcome to the dialog's listener. Both outcomes dismiss the loading indicator
 * before the dialog, then clear the dialog's sensitive-word filter before notifying.
 */
package com.zeus.realname.impl.certification;

import com.zeus.core.impl.base.net.Callback;

class CertificationCallback implements Callback<Integer> {

    final SubmitClickListener owner;
    final String name;
    final String idNumber;

    CertificationCallback(SubmitClickListener listener, String name, String id) {
        this.owner = listener;
        this.name = name;
        this.idNumber = id;
    }

    @Override
    public void onSuccess(Integer age) {
        owner.dialog.loadingDialog.dismiss();
        owner.dialog.dismiss();
        owner.dialog.sensitiveWordFilter = null;
        if (owner.dialog.listener != null) {
            owner.dialog.listener.onCertified(name, idNumber, age);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        owner.dialog.loadingDialog.dismiss();
        owner.dialog.dismiss();
        owner.dialog.sensitiveWordFilter = null;
        if (owner.dialog.listener != null) {
            owner.dialog.listener.onCertificationFailed();
        }
    }

}
