package com.zeus.realname.impl.certification;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the name input of the certification dialog; the name's rules are ChineseNameFilter's.
 */
class NameTextWatcher implements TextWatcher {

    final RealNameDialog dialog;

    NameTextWatcher(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
