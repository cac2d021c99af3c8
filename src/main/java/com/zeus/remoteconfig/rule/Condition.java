package com.zeus.remoteconfig.rule;

import java.util.List;

/**
 * 条件表达式解析后的条件对象
 * exp 解析为规则列表, value 为条件满足后返回的值
 */
public class Condition {

    /**
     * 条件解析
     */
    private List<Rule> rules;
    /**
     * then表达式value
     */
    private String conditionValue;

    /**
     * then表达式描述信息
     */
    private String description;

    /**
     * 返回then表达式value信息
     * @return value信息
     */
    public String getConditionValue() {
        return conditionValue;
    }

    /**
     * 设置then表达式value信息
     * @param conditionValue value信息
     */
    public void setConditionValue(String conditionValue) {
        this.conditionValue = conditionValue;
    }

    /**
     * 设置条件解析列表
     * @param rules 条件解析列表
     */
    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    /**
     * 获取条件解析列表
     * @return 条件解析列表
     */
    public List<Rule> getRules() {
        return rules;
    }

    @Override
    public String toString() {
        return "Condition{" +
                "rules=" + rules +
                ", conditionValue='" + conditionValue + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
