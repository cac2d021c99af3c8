/*
 * Negation of EqualOperator's comparison. A null operate or a null operate value counts as not
 * equal and returns true.
 */
package com.zeus.remoteconfig.operator;

import com.zeus.remoteconfig.rule.Rule;

/**
 * 不等于
 *
 */
public class NotEqualOperator implements Operator<Rule.Operate> {

    @Override
    public OperatorType getType() {
        return OperatorType.UNEQUAL;
    }

    @Override
    public boolean matches(String elementValue, Rule.Operate operate) {
        if (operate != null) {
            String value = operate.getValue();
            if (value != null) {
                return !value.equals(elementValue);
            }
        }
        return true;
    }
}
