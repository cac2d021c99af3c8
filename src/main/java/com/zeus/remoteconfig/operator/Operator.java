package com.zeus.remoteconfig.operator;

import com.zeus.remoteconfig.rule.Rule;

/**
 * 运算符
 *
 */
public interface Operator<T extends Rule.Operate> {

    /**
     * 获取操作类型
     *
     * @return
     */
    OperatorType getType();

    /**
     * 判断对象的值是否满足表达式
     *
     * @param elementValue 对象的值
     * @param express      表达式
     * @return
     */
    boolean matches(String elementValue, T express);
}
