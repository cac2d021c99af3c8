/*
 * Numeric less-or-equal test. A string is read as a float when it contains "." and isFloat accepts
 * it, otherwise as a long when isLong does. Mixed pairs promote to float, and operands fitting
 * neither type, or empty ones, give false.
 */
package com.zeus.remoteconfig.operator;

import android.text.TextUtils;

import com.zeus.remoteconfig.rule.Rule;
import com.zeus.remoteconfig.internal.util.ConfigValueUtils;

/**
 * 小于或等于
 *
 */
public class LessThanEqualOperator implements Operator<Rule.Operate> {

    @Override
    public OperatorType getType() {
        return OperatorType.LESS_THAN_EQUAL;
    }

    @Override
    public boolean matches(String elementValue, Rule.Operate operate) {
        if (operate == null) {
            return false;
        }
        String field = operate.getValue();
        if (TextUtils.isEmpty(elementValue) || TextUtils.isEmpty(field)) {
            return false;
        }
        // Example: "3.0" against "3" tests 3.0 <= 3.0, which is true. "3" against "2.9" tests 3.0
        // <= 2.9, which is false.
        if (elementValue.contains(".") && ConfigValueUtils.isFloat(elementValue)) {
            float elementFloat = Float.valueOf(elementValue);
            if (field.contains(".") && ConfigValueUtils.isFloat(field)) {
                return elementFloat <= Float.valueOf(field);
            }
            if (ConfigValueUtils.isLong(field)) {
                return elementFloat <= Long.valueOf(field);
            }
        } else if (ConfigValueUtils.isLong(elementValue)) {
            long elementLong = Long.valueOf(elementValue);
            if (field.contains(".") && ConfigValueUtils.isFloat(field)) {
                return elementLong <= Float.valueOf(field);
            }
            if (ConfigValueUtils.isLong(field)) {
                return elementLong <= Long.valueOf(field);
            }
        }
        return false;
    }
}
