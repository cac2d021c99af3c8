package com.zeus.config.api;

public interface IZeusConfig {

    boolean getBoolean(String key);

    float getFloat(String key);

    int getInt(String key);

    String getString(String key);
}
