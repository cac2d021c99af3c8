/*
 * Limits account input to digits, letters, underscore, at sign, dot and hyphen.
 */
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

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.toString();
        // Returning null keeps the insertion and "" drops all of it, so pasting "a b" inserts
        // nothing; an empty source is a deletion and stays empty.
        return TextUtils.isEmpty(input) ? "" : !Pattern.compile("[0-9a-zA-Z_\\@\\.\\-]+").matcher(input).matches() ? "" : null;
    }
}
