package com.zeus.cash.impl.ui.apply;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

class AccountInputFilter implements InputFilter {
    final  ApplyInfoDialog dialog;

    AccountInputFilter( ApplyInfoDialog dialog) {
        this.dialog = dialog;
    }

    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        String charSequence2 = charSequence.toString();
        return TextUtils.isEmpty(charSequence2) ? "" : !Pattern.compile("[0-9a-zA-Z_\\@\\.\\-]+").matcher(charSequence2).matches() ? "" : null;
    }
}
