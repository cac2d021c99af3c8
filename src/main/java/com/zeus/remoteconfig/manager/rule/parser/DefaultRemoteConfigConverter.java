/*
 * Builds a RemoteConfig from one ConfigInfo. The key and default value are trimmed and copied, and
 * each raw condition goes through a ConditionConverter, which is DefaultConditionConverter when
 * none is given. Callers get null when the input cannot form a config at all.
 */
package com.zeus.remoteconfig.manager.rule.parser;

import android.text.TextUtils;

import com.zeus.remoteconfig.core.entity.ConfigInfo;
import com.zeus.remoteconfig.manager.util.CollectionUtils;
import com.zeus.remoteconfig.rule.Condition;
import com.zeus.remoteconfig.rule.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认单个模块规则转化器
 * <p>
 * 将 {@link ConfigInfo} 的key、value(默认值)以及各条件转换为 {@link RemoteConfig}
 */
public class DefaultRemoteConfigConverter implements RemoteConfigConverter<RemoteConfig> {

    private ConditionConverter<Condition> conditionConverter;

    public DefaultRemoteConfigConverter() {
        this(null);
    }

    public DefaultRemoteConfigConverter(ConditionConverter<Condition> conditionParser) {
        conditionConverter = conditionParser != null ? conditionParser : new DefaultConditionConverter();
    }

    @Override
    public RemoteConfig convert(ConfigInfo configInfo) {
        RemoteConfig model = null;
        // Both key and value must be non-empty, so a config with no default value yields null even
        // if it has conditions.
        if (configInfo != null
                && !TextUtils.isEmpty(configInfo.getKey())
                && !TextUtils.isEmpty(configInfo.getValue())) {
            List<ConfigInfo.Condition> infoConditions = configInfo.getConditions();
            List<Condition> conditions = null;
            // The conditions list stays null when the input list is null or empty. It becomes an
            // empty list when every entry fails to convert, so readers must handle both cases.
            if (!CollectionUtils.isEmpty(infoConditions)) {
                conditions = new ArrayList<>();
                Condition condition;
                for (ConfigInfo.Condition c : infoConditions) {
                    condition = conditionConverter != null ? conditionConverter.convert(c) : null;
                    if (condition != null) {
                        conditions.add(condition);
                    }
                }
            }

            model = new RemoteConfig();
            model.setKey(configInfo.getKey().trim());
            model.setDefaultValue(configInfo.getValue().trim());
            model.setConditions(conditions);
        }
        return model;
    }
}
