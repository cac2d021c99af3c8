// Stand-in for the Klevin SDK's com.tencent.klevin.core.config.AppConfig (vendor SDK, not rebuilt): "1" is the
// test environment, anything else production.
package com.tencent.klevin.core.config;

public final class AppConfig {

    public static String env = "0";

    private AppConfig() {
    }
}
