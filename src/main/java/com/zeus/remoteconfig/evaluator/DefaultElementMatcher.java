/*
 * Matches one element value against a Rule's operate clause by looking up an Operator keyed by the
 * clause's symbol, an OperatorType. The map is filled at construction with the ten built-in
 * operators, and registerOperator can later add or replace entries. matches is the entry point: it
 * delegates to matchComparison and turns any exception, including one from a null rule, into
 * false. A missing value, a null operate, or an unregistered symbol also yield false; an unknown
 * symbol additionally logs a warning.
 */
package com.zeus.remoteconfig.evaluator;

import android.text.TextUtils;

import com.zeus.log.api.LogUtils;
import com.zeus.remoteconfig.operator.EqualOperator;
import com.zeus.remoteconfig.operator.ExcludeOperator;
import com.zeus.remoteconfig.operator.GreaterThanEqualOperator;
import com.zeus.remoteconfig.operator.GreaterThanOperator;
import com.zeus.remoteconfig.operator.InOperator;
import com.zeus.remoteconfig.operator.IncludeOperator;
import com.zeus.remoteconfig.operator.LessThanEqualOperator;
import com.zeus.remoteconfig.operator.LessThanOperator;
import com.zeus.remoteconfig.operator.NotEqualOperator;
import com.zeus.remoteconfig.operator.NotInOperator;
import com.zeus.remoteconfig.operator.Operator;
import com.zeus.remoteconfig.operator.OperatorType;
import com.zeus.remoteconfig.rule.Rule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultElementMatcher implements ElementMatcher<Rule> {

    private static final String TAG = "com.zeus.remoteconfig.a.b.a.c";

    /**
     * There is one operator per type, so registering a second operator of the same type replaces
     * the first. ConcurrentHashMap rejects null keys, which is why registerOperator checks
     * getType.
     */
    private Map<OperatorType, Operator<Rule.Operate>> operators = new ConcurrentHashMap<>();

    public DefaultElementMatcher() {
        registerOperator(new EqualOperator());
        registerOperator(new NotEqualOperator());
        registerOperator(new IncludeOperator());
        registerOperator(new ExcludeOperator());
        registerOperator(new GreaterThanOperator());
        registerOperator(new GreaterThanEqualOperator());
        registerOperator(new LessThanOperator());
        registerOperator(new LessThanEqualOperator());
        registerOperator(new InOperator());
        registerOperator(new NotInOperator());
    }

    private boolean matchComparison(String elementValue, Rule.Operate operate) {
        boolean result = false;
        // An empty element value returns false here before any operator runs. Operators that treat
        // an empty value as a match (Exclude, NotIn) therefore never see one through this path.
        if (TextUtils.isEmpty(elementValue) || operate == null) {
            return result;
        }
        // A null symbol makes ConcurrentHashMap.get throw NullPointerException, which matches
        // catches and turns into false.
        Operator<Rule.Operate> operator = operators.get(operate.getSymbol());
        if (operator != null) {
            LogUtils.d(TAG, "[expression execute start] elementValue=" + elementValue + ",Symbol=" + operate.getSymbol() +
                    ",SymbolValue=" + operate.getValue());
            result = operator.matches(elementValue, operate);
            LogUtils.d(TAG, "[expression execute end] result=" + result);
        } else {
            LogUtils.w(TAG, "[don't support symbol] " + operate.getSymbol());
        }
        return result;
    }

    @Override
    public boolean matches(String elementValue, Rule rule) {
        boolean result;
        try {
            // rule.getOperate() throws on a null rule; the catch below covers that case as well.
            result = matchComparison(elementValue, rule.getOperate());
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 注册操作
     *
     * @param operator
     */
    public void registerOperator(Operator<Rule.Operate> operator) {
        if (operator != null && operator.getType() != null) {
            operators.put(operator.getType(), operator);
        }
    }
}
