package com.zeus.remoteconfig.evaluator;

import com.zeus.remoteconfig.rule.Rule;

public interface ElementMatcher<T extends Rule> {
	/**
	 * 对某个对象匹配规则
	 *
	 * @param elementValue 对象的值
	 * @param rule
	 * @return
	 */
	boolean matches(String elementValue, T rule);
}
