/*
 * Validates the entered name and ID number when submit is pressed, then either reports the result
 * directly or sends it for server verification. Checks run in order: empty name, empty ID, then an
 * ID from which no age can be derived. Each failed check shows a toast and leaves the dialog open.
 */
package com.zeus.realname.impl.certification;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.login.AuthManager;
import com.zeus.log.api.LogUtils;

class SubmitClickListener implements View.OnClickListener {

    final RealNameDialog dialog;

    SubmitClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = dialog.nameInput.getText().toString();
        String id = dialog.idInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(v.getContext(), "请输入真实姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(v.getContext(), "请输入身份证号", Toast.LENGTH_LONG).show();
            return;
        }
        int age = IdCardUtils.getAgeFromIdNumber(id);
        if (age < 0) {
            Toast.makeText(v.getContext(), "您的身份信息校验不通过，请重新填写", Toast.LENGTH_LONG).show();
            return;
        }
        LogUtils.d(RealNameDialog.TAG, "[age] " + age);
        // Marked before either path, so a later close does not report failure.
        dialog.submitted = true;
        // When packaging is needed and login is not complete, no request is made and the locally
        // computed age is reported as certified.
        if (ZeusSDK.getInstance().isNeedPackage() && !AuthManager.isLoginCompleted()) {
            dialog.dismiss();
            dialog.sensitiveWordFilter = null;
            if (dialog.listener != null) {
                dialog.listener.onCertified(name, id, age);
            }
            return;
        }
        // CertificationCallback dismisses this loading indicator when the request ends.
        dialog.loadingDialog.show();
        RealNameCertification.verifyIdentity(name, id, new CertificationCallback(this, name, id));
    }

}
