package com.zeus.remoteconfig.manager.rule.parser;

import com.zeus.remoteconfig.core.entity.ConfigInfo;
import com.zeus.remoteconfig.rule.RemoteConfig;

/**
 * 标准的远程配置表达式规则转换器
 *
 */
public interface RemoteConfigConverter<T extends RemoteConfig> {
    /**
     * 转换 {@link ConfigInfo} 成 {@link T}
     *
     * @param configInfo ConfigInfo
     * @return T
     */
    T convert(ConfigInfo configInfo);
}
