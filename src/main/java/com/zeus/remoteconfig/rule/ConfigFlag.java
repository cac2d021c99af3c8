package com.zeus.remoteconfig.rule;

/**
 * 远程配置开关标识及其对应值的实体类
 */
public class ConfigFlag {
    /**
     * 是否开启
     */
    public boolean enabled;

    /**
     * 对应的value
     */
    public String value;
}
