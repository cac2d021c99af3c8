/*
 * Holds string-keyed configuration values copied from a map and converts them to typed values on
 * request. Each typed getter reads through getString and returns null for a missing key, except
 * getInt, which returns 0. A present value that is not a valid number makes the standard parse
 * methods throw NumberFormatException.
 */
package com.zeus.core.impl.params;

import java.util.HashMap;
import java.util.Map;

public class ParamMap {

    private Map<String, String> map;

    /**
     * Copies every entry into a fresh HashMap, so later changes to the argument do not reach this
     * object; a null argument leaves the map empty.
     */
    ParamMap(Map<String, String> map) {
        this.map = new HashMap<>();
        if (map != null) {
            for (String key : map.keySet()) {
                this.map.put(key, map.get(key));
            }
        }
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);
        // Boolean.parseBoolean yields true only for "true" in any letter case, so "yes" or "1"
        // give false.
        return value == null ? null : Boolean.parseBoolean(value);
    }

    public Byte getByte(String key) {
        String value = getString(key);
        return value == null ? null : Byte.parseByte(value);
    }

    public Double getDouble(String key) {
        String value = getString(key);
        return value == null ? null : Double.parseDouble(value);
    }

    public Float getFloat(String key) {
        String value = getString(key);
        return value == null ? null : Float.parseFloat(value);
    }

    public int getInt(String key) {
        String value = getString(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public Long getLong(String key) {
        String value = getString(key);
        return value == null ? null : Long.parseLong(value);
    }

    public Short getShort(String key) {
        String value = getString(key);
        return value == null ? null : Short.parseShort(value);
    }

    public String getString(String key) {
        return map.containsKey(key) ? map.get(key) : null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : map.keySet()) {
            sb.append(key).append("=").append(map.get(key)).append("\n");
        }
        return sb.toString();
    }
}
