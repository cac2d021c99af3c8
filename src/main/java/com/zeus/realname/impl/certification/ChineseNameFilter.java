/*
 * Restricts the name field of RealNameDialog to CJK ideographs and the middle dot, capped at 15
 * characters with at most one dot, which cannot come first. Android calls filter for each edit:
 * returning an empty string drops the inserted text, and returning null accepts it unchanged.
 */
package com.zeus.realname.impl.certification;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.zeus.core.impl.utils.SensitiveWordUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ChineseNameFilter implements InputFilter {

    final RealNameDialog dialog;

    ChineseNameFilter(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted text is inspected here; limits that depend on what is already typed
        // are checked against dest below.
        String src = source.toString();
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        // CJK ideographs plus the middle dot used in transliterated names
        Matcher matcher = Pattern.compile("[\\u4E00-\\u9FFF\\u3400-\\u4DBF\\uF900-\\uFAFF\\\u00b7]+").matcher(src);
        if (!matcher.matches()) {
            return "";
        }
        // Sensitive-word rejection applies only while the dialog holds a non-null filter.
        if (dialog.sensitiveWordFilter != null && dialog.sensitiveWordFilter
                .isContainsSensitiveWord(src, SensitiveWordUtils.maxMatchType)) {
            return "";
        }
        String old = dest.toString();
        if (!TextUtils.isEmpty(old)) {
            // At most 15 characters and only one middle dot
            int oldLength = old.length();
            // Example: with 10 characters already present, an insertion longer than 5 is rejected.
            if (src.length() > 15 - oldLength) {
                return "";
            }
            Matcher matcher1 = Pattern.compile(".*[\\\u00b7].*").matcher(src);
            Matcher matcher2 = Pattern.compile(".*[\\\u00b7].*").matcher(old);
            // A second dot is refused when both the existing text and the insertion contain one.
            if (matcher1.matches() && matcher2.matches()) {
                return "";
            }
        } else {
            // At most 15 characters and only one middle dot
            if (src.length() > 15 || src.indexOf('\u00b7') != src.lastIndexOf('\u00b7')) {
                return "";
            }
            // The name may not start with a middle dot
            Matcher matcher1 = Pattern.compile("[\\\u00b7].*").matcher(src);
            if (matcher1.matches()) {
                return "";
            }
        }
        return null;
    }
}
