/*
 * Turns one raw condition, made of an expression and its result value, into a Condition. The
 * trimmed expression goes to a RuleParser that is fixed at construction and reused for every call,
 * and the trimmed value is kept.
 */
package com.zeus.remoteconfig.manager.rule.parser;

import android.text.TextUtils;

import com.zeus.remoteconfig.core.entity.ConfigInfo;
import com.zeus.remoteconfig.rule.Condition;
import com.zeus.remoteconfig.rule.Rule;

/**
 * 默认模块内部规则转化器
 *
 */
public class DefaultConditionConverter implements ConditionConverter<Condition> {

    /**
     * 规则解析器, 解析 {@link ConfigInfo.Condition} exp的实际内容
     */
    private RuleParser<Rule> ruleParser;

    public DefaultConditionConverter() {
        this(null);
    }

    public DefaultConditionConverter(RuleParser<Rule> ruleParser) {
        // A null parser falls back to DefaultRuleParser, so convert never works with a null
        // parser.
        this.ruleParser = ruleParser != null ? ruleParser : new DefaultRuleParser();
    }

    @Override
    public Condition convert(ConfigInfo.Condition condition) {
        Condition model = null;
        // Returns null instead of an empty Condition when the input, its expression or its value
        // is null or empty. Otherwise a Condition is built even if parsing yields null or no
        // rules.
        if (condition != null
                && !TextUtils.isEmpty(condition.getExp())
                && !TextUtils.isEmpty(condition.getValue())) {
            model = new Condition();
            model.setRules(ruleParser.parse(condition.getExp().trim()));
            model.setConditionValue(condition.getValue().trim());
        }
        return model;
    }
}
