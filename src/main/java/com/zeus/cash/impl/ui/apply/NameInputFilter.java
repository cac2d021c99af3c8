/*
 * Screens each insertion into the real-name field against the rules in the class comment,
 * returning "" to drop it and null to keep it.
 */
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

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.toString();
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        if (!Pattern.compile("[\\u4E00-\\u9FFF\\u3400-\\u4DBF\\uF900-\\uFAFF\\·]+").matcher(input).matches()) {
            return "";
        }
        String destText = dest.toString();
        // A dstart of 0 means the text goes at the very front, so a leading middle dot is refused
        // there.
        if (dstart == 0) {
            if (Pattern.compile("[\\·].*").matcher(input).matches()) {
                return "";
            }
        }
        // Counts the whole current text: with 14 characters present, pasting 2 gives 2 > 1, so the
        // paste is dropped.
        if (input.length() > 15 - destText.length()) {
            return "";
        }
        if (Pattern.compile(".*[\\·].*[\\·].*").matcher(input).matches()) {
            return "";
        }
        // Only one dot is allowed in total, so a dot in new text is refused when the field already
        // has one.
        if (Pattern.compile(".*[\\·].*").matcher(input).matches() && Pattern.compile(".*[\\·].*").matcher(destText).matches()) {
            return "";
        }
        return null;
    }
}
