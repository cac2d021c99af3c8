/*
 * Decides whether a Condition applies: every rule must match the element value looked up by that
 * rule's element name. The condition's value is returned in a ConfigFlag only when all rules
 * match. evaluate copies the rules into a Vector, and evaluateFrom walks it recursively, removing
 * each matched rule from the front.
 */
package com.zeus.remoteconfig.evaluator;

import android.text.TextUtils;

import com.zeus.log.api.LogUtils;
import com.zeus.remoteconfig.rule.Condition;
import com.zeus.remoteconfig.rule.ConfigFlag;
import com.zeus.remoteconfig.rule.ElementValues;
import com.zeus.remoteconfig.rule.Rule;

import java.util.List;
import java.util.Vector;

public class RuleEvaluator implements Evaluator {

	private static final String TAG = "com.zeus.remoteconfig.a.b.a.b";

	private ElementMatcher<Rule> valueMatcher = new DefaultElementMatcher();

	/**
	 * 运算单个元素条件集
	 *
	 * @param eValues
	 * @param rules
	 * @param configFlag
	 */
	private void evaluateFrom(ElementValues eValues, Vector<Rule> rules, ConfigFlag configFlag) {
		if (rules.size() == 0) {
			return;
		}
		Rule rule = rules.get(0);
		if (valueMatcher != null) {
			String value = eValues.getString(rule.getElement());
			if (!TextUtils.isEmpty(value)) {
				boolean isMatch = valueMatcher.matches(value, rule);
				// enabled always holds the latest rule's result. Recursion stops at the first
				// mismatch, so the flag ends false there, or true after the last rule.
				configFlag.enabled = isMatch;
				if (isMatch) {
					rules.remove(0);
					evaluateFrom(eValues, rules, configFlag);
				}
			} else {
				// A missing element value fails the whole condition, and no further rules are
				// checked.
				configFlag.enabled = false;
				LogUtils.d(TAG, "[" + rule.getElement() + " Element value is null] ");
			}
		}
	}

	@Override
	public ConfigFlag evaluate(ElementValues eValues, Condition condition) {
		ConfigFlag configFlag = new ConfigFlag();
		List<Rule> ruleList = condition.getRules();
		if (ruleList != null && ruleList.size() > 0) {
			// The copy lets evaluateFrom remove matched rules without altering the condition's own
			// list.
			Vector<Rule> rules = new Vector<>(ruleList);
			evaluateFrom(eValues, rules, configFlag);
		}
		// The value is null whenever enabled ended false.
		configFlag.value = configFlag.enabled ? condition.getConditionValue() : null;
		return configFlag;
	}

}
