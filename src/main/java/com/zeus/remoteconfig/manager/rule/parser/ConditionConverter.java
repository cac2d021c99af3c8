package com.zeus.remoteconfig.manager.rule.parser;

import com.zeus.remoteconfig.core.entity.ConfigInfo;
import com.zeus.remoteconfig.rule.Condition;

/**
 * 单个模块规则转化器
 *
 */
public interface ConditionConverter<T extends Condition> {

    /**
     * 将 {@link ConfigInfo.Condition} 转换为 {@link T}
     *
     * @param condition ConfigInfo.Condition
     * @return T
     */
    T convert(ConfigInfo.Condition condition);
}
