package com.zeus.remoteconfig.core.entity;

import java.util.List;

/**
 * 远端配置项: key, 默认值, 以及按顺序匹配的条件
 * 例: {"key":"k","value":"def","conditions":[{"exp":"app.channel eq huawei && app.version ge 120","value":"v"}]}
 */
public class ConfigInfo {

    private String key;
    private String value;
    private List<Condition> conditions;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }

    /**
     * 条件: exp 为 "&&" 连接的规则, 满足时取 value
     */
    public static class Condition {

        private String exp;
        private String value;

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
