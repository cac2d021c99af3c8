/*
 * Makes a phrase in the tips text a link to the privacy policy URL from the dialog's info. The
 * page opens through showDetail, which checks the network first.
 */
package com.zeus.policy.impl.privacy2;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PrivacyPolicySpan extends ClickableSpan {
    final PrivacyPolicyDialog dialog;

    PrivacyPolicySpan(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        String url = dialog.info.getPrivacyPolicyUrl();
        dialog.showDetail(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Draws the phrase in the paint's link color with no underline, instead of the default
        // underlined link look.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
