package com.zeus.remoteconfig.rule;

import java.util.HashMap;
import java.util.Map;

/**
 * 存放条件表达式中的元素字段与字段对应的值
 */
public class ElementValues {
    /**
     * 存放条件表达式中的元素字段与字段对应的值
     */
    private Map<ConditionElement, Object> values = new HashMap<>();

    /**
     * 获取条件表达式中的元素字段对应的值
     * @param element 条件表达式中的元素字段
     * @return 转换成String类型的值
     */
    public String getString(ConditionElement element) {
        Object object = values.get(element);
        return object == null ? null : String.valueOf(object);
    }

    /**
     * 添加元素字段和值
     * @param element 条件表达式中的元素字段
     * @param data 添加的值
     */
    public void putFloat(ConditionElement element, float data) {
        if (element != null) {
            values.put(element, data);
        }
    }

    /**
     * 添加元素字段和值
     * @param element 条件表达式中的元素字段
     * @param data 添加的值
     */
    public void putInt(ConditionElement element, int data) {
        if (element != null) {
            values.put(element, data);
        }
    }

    /**
     * 添加元素字段和值
     * @param element 条件表达式中的元素字段
     * @param data 添加的值
     */
    public void putLong(ConditionElement element, long data) {
        if (element != null) {
            values.put(element, data);
        }
    }

    /**
     * 添加元素字段和值
     * @param element 条件表达式中的元素字段
     * @param data 添加的值
     */
    public void putString(ConditionElement element, String data) {
        if (element != null) {
            values.put(element, data);
        }
    }
}
