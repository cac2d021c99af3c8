package com.zeus.account.impl.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the account input of the RegisterDialog; the account's rules are its input filter's.
 */
class AccountIdWatcher implements TextWatcher {

    final RegisterDialog dialog;

    AccountIdWatcher(RegisterDialog dialog) {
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
