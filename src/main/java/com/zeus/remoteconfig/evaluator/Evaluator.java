package com.zeus.remoteconfig.evaluator;

import com.zeus.remoteconfig.rule.Condition;
import com.zeus.remoteconfig.rule.ConfigFlag;
import com.zeus.remoteconfig.rule.ElementValues;

/**
 * 评估器
 *
 */
public interface Evaluator {

	/**
	 * 条件评估
	 *
	 * @param eValues
	 * @param condition 搜索条件
	 * @return
	 */
	ConfigFlag evaluate(ElementValues eValues, Condition condition);

}
