package com.zeus.cash.impl.ui.apply;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 仅允许汉字和间隔号，总长不超过15，间隔号不能开头且只能有一个
 */
class NameInputFilter implements InputFilter {
    final  ApplyInfoDialog dialog;

    NameInputFilter( ApplyInfoDialog dialog) {
        this.dialog = dialog;
    }

    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        String charSequence2 = charSequence.toString();
        if (TextUtils.isEmpty(charSequence2)) {
            return "";
        }
        if (!Pattern.compile("[\\u4E00-\\u9FFF\\u3400-\\u4DBF\\uF900-\\uFAFF\\·]+").matcher(charSequence2).matches()) {
            return "";
        }
        String charSequence3 = spanned.toString();
        if (i3 == 0) {
            if (Pattern.compile("[\\·].*").matcher(charSequence2).matches()) {
                return "";
            }
        }
        int length = charSequence3.length();
        if (charSequence2.length() > 15 - length) {
            return "";
        }
        if (Pattern.compile(".*[\\·].*[\\·].*").matcher(charSequence2).matches()) {
            return "";
        }
        if (Pattern.compile(".*[\\·].*").matcher(charSequence2).matches() && Pattern.compile(".*[\\·].*").matcher(charSequence3).matches()) {
            return "";
        }
        return null;
    }
}
