/*
 * Membership test: true when the element value equals one entry of a bracketed, comma-separated
 * operate value, such as "b" against "[a, b ,c]". Entries in a multi-entry list are trimmed before
 * comparing. A single-entry list such as "[ aaa ]" is compared untrimmed. Empty inputs, or a value
 * without brackets, give false.
 */
package com.zeus.remoteconfig.operator;

import android.text.TextUtils;

import com.zeus.remoteconfig.rule.Rule;

/**
 * In
 * <p>
 * field = [a,b,c] -> elementValue = a
 * field = [aaa] -> elementValue = aaa
 */
public class InOperator implements Operator<Rule.Operate> {

    @Override
    public OperatorType getType() {
        return OperatorType.IN;
    }

    @Override
    public boolean matches(String elementValue, Rule.Operate operate) {
        if (TextUtils.isEmpty(elementValue) || operate == null || TextUtils.isEmpty(operate.getValue())) {
            return false;
        }

        String field = operate.getValue();
        // The length check rejects "[]", which would otherwise leave an empty inner string.
        if (field.startsWith("[") && field.endsWith("]") && field.length() > 2) {
            String substr = field.substring(1, field.length() - 1);
            if (substr.contains(",")) {
                String[] substrs = substr.split(",");
                for (int i = 0; i < substrs.length; i++) {
                    String str = substrs[i].trim();
                    if (elementValue.equals(str)) {
                        return true;
                    }
                }
                return false;
            } else {
                return elementValue.equals(substr);
            }
        }
        return false;
    }
}
