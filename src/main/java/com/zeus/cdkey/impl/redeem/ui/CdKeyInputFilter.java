/*
 * Input filter for the code field that rejects insertions made up only of CJK ideographs.
 */
package com.zeus.cdkey.impl.redeem.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CdKeyInputFilter implements InputFilter {

    final RedeemDialog dialog;

    CdKeyInputFilter(RedeemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String input = source.toString();
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // Covers the CJK Unified, Extension A and Compatibility Ideographs blocks. matches() needs
        // the whole insertion to be ideographs, so "AB中" is kept and "中文" is dropped.
        Pattern p = Pattern.compile("[\\u4E00-\\u9FFF\\u3400-\\u4DBF\\uF900-\\uFAFF]+");
        Matcher m = p.matcher(input);
        if (m.matches()) {
            return "";
        }
        // Null tells Android to keep the inserted text unchanged.
        return null;
    }
}
