/*
 * Models one parsed clause: the element to the left of the spaced operator, and an Operate holding
 * the operator and the text to its right. DefaultRuleParser sets the element first and attaches
 * the Operate only when the operator maps to an OperatorType.
 */
package com.zeus.remoteconfig.rule;

import com.zeus.remoteconfig.operator.OperatorType;

/**
 * 远程配置表达式的一个子条件具体模型
 * 按两侧带空格的运算符划分:
 * 左侧为表达式key支持类型
 * 中间为表达式操作符号
 * 右侧为表达式值
 */
public class Rule {

    /**
     * 条件表达式中的元素类型(key)
     */
    private ConditionElement element;
    /**
     * 条件表达式中的符号类型
     */
    private Operate operate;

    /**
     * 获取条件表达式中的元素类型(key)
     * @return 条件表达式中的元素类型(key)
     */
    public ConditionElement getElement() {
        return element;
    }

    /**
     * 设置条件表达式中的元素类型(key)
     * @param element 条件表达式中的元素类型(key)
     */
    public void setElement(ConditionElement element) {
        this.element = element;
    }

    /**
     * 设置条件表达式中的符号类型
     * @param operate 条件表达式中的符号类型
     */
    public void setOperate(Operate operate) {
        this.operate = operate;
    }

    /**
     * 获取条件表达式中的符号类型
     * @return 条件表达式中的符号类型
     */
    public Operate getOperate() {
        // Returns null when the parser found an element but could not map the operator, so check
        // for null before reading the symbol or value.
        return operate;
    }

    @Override
    public String toString() {
        return "Rule{" + "element=" + element + ", operate=" + operate + '}';
    }

    /**
     * 对条件表达式内的符号和value解析的一个实体类
     */
    public static class Operate {
        /**
         * 条件表达式下的符号
         */
        private OperatorType symbol;
        /**
         * 条件表达式下的值类型
         */
        private String value;

        /**
         * 获取条件表达式下的符号
         * @return 条件表达式下的符号
         */
        public OperatorType getSymbol() {
            return symbol;
        }

        /**
         * 设置条件表达式下的符号
         * @param symbol 条件表达式下的符号
         */
        public void setSymbol(OperatorType symbol) {
            this.symbol = symbol;
        }

        /**
         * 设置条件表达式下的值类型
         * @param value 条件表达式下的值类型
         */
        public void setValue(String value) {
            // Holds the trimmed text to the right of the operator as a plain string; it is never
            // converted to a number or list here.
            this.value = value;
        }

        /**
         * 获取条件表达式下的值类型
         * @return 条件表达式下的值类型
         */
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "Operate{" + "symbol=" + symbol + ", value='" + value + '\'' + '}';
        }
    }
}
