/*
 * True when the element value contains none of the substrings listed in a bracketed operate value
 * such as "[a,b]". A missing element value, operate or operate value, or an operate value not in
 * bracket form, counts as excluded and returns true.
 */
package com.zeus.remoteconfig.operator;

import android.text.TextUtils;

import com.zeus.remoteconfig.rule.Rule;

/**
 * 不包含
 *
 */
public class ExcludeOperator implements Operator<Rule.Operate> {

    @Override
    public OperatorType getType() {
        return OperatorType.EXCLUDE;
    }

    @Override
    public boolean matches(String elementValue, Rule.Operate operate) {
        if (TextUtils.isEmpty(elementValue) || operate == null || TextUtils.isEmpty(operate.getValue())) {
            return true;
        }

        String field = operate.getValue();
        if (field.startsWith("[") && field.endsWith("]") && field.length() > 2) {
            String substr = field.substring(1, field.length() - 1);
            if (substr.contains(",")) {
                // Entries are used untrimmed, so "[a, b]" tests for " b" with its leading space.
                // For example, "abc" gives true against "[x,y]" and false against "[x,b]".
                String[] substrs = substr.split(",");
                for (int i = 0; i < substrs.length; i++) {
                    String str = substrs[i];
                    if (elementValue.contains(str)) {
                        return false;
                    }
                }
                return true;
            } else {
                return !elementValue.contains(substr);
            }
        }
        return true;
    }
}
