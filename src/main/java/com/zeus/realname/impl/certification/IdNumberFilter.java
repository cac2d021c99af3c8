/*
 * Limits the ID field to 18 alphanumeric characters, where a letter may only be the 18th. It uses
 * the usual InputFilter contract: an empty string rejects the insertion and null accepts it.
 */
package com.zeus.realname.impl.certification;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class IdNumberFilter implements InputFilter {

    final RealNameDialog dialog;

    IdNumberFilter(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String src = source.toString();
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        Matcher matcher = Pattern.compile("[A-Za-z0-9]+").matcher(src);
        if (!matcher.matches()) {
            return "";
        }
        String old = dest.toString();
        if (!TextUtils.isEmpty(old)) {
            int oldLength = old.length();
            if (src.length() > 18 - oldLength) {
                return "";
            }
            // Letters are only accepted as the last of the 18 characters
            if (oldLength < 17 && !Pattern.compile("[0-9]+").matcher(src).matches()) {
                return "";
            }
        } else if (src.length() > 18 || !Pattern.compile("[0-9]+|[0-9]{17}[A-Za-z]").matcher(src).matches()) {
            return "";
        }
        return null;
    }
}
