/*
 * Lets a tap on the tips text tick the consent checkbox. It only ever sets it to checked, so a
 * second tap never unticks it.
 */
package com.zeus.policy.impl.privacy2;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    final CheckBox checkBox;
    final PrivacyPolicyDialog dialog;

    CheckBoxClickListener(PrivacyPolicyDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(true);
    }
}
