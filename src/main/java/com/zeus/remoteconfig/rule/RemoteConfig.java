/*
 * Holds one parsed remote config: its trimmed key, its default value, and the ordered conditions
 * built by DefaultRemoteConfigConverter. Each condition pairs a rule list with the value to return
 * when it is met.
 */
package com.zeus.remoteconfig.rule;

import java.util.List;

/**
 * 远程配置解析后的标准模型
 * 包含key、默认值以及条件列表
 */
public class RemoteConfig {

    /**
     * 远程配置的条件列表
     */
    private List<Condition> conditions;
    /**
     * 远程配置key字段
     */
    private String key;

    /**
     * then对应的default字段
     */
    private String defaultValue;

    /**
     * 获取远程配置的conditions集合
     * @return conditions集合
     */
    public List<Condition> getConditions() {
        // Returns null when the source had no conditions, or an empty list when all of them failed
        // to convert; both mean no conditions.
        return conditions;
    }

    /**
     * 设置远程配置的default字段
     * @param defaultValue default字段
     */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * 设置远程配置的conditions集合
     * @param conditions conditions集合
     */
    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }

    /**
     * 获取远程配置的default字段
     * @return default字段
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * 设置远程配置的key字段
     * @param key key字段
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 获取远程配置的key字段
     * @return key字段
     */
    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "RemoteConfig{" +
                "key='" + key + '\'' +
                ", defaultValue='" + defaultValue + '\'' +
                ", conditions=" + conditions +
                '}';
    }
}
