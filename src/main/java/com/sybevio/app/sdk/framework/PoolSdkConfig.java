/*
 * Loads pool_sdk.properties from the classpath once, when the class is first used, and then serves
 * its values by key.
 */
package com.sybevio.app.sdk.framework;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The SDK's settings from pool_sdk.properties; an unknown key gives null. */
public class PoolSdkConfig {

    private static final Properties config = new Properties();

    static {
        try (InputStream in = PoolSdkConfig.class.getResourceAsStream("/pool_sdk.properties")) {
            config.load(in);
        } catch (IOException e) {
            // An IOException while loading makes the class fail to initialise, so every later use
            // of PoolSdkConfig fails as well.
            throw new IllegalStateException(e);
        }
    }

    public static String getConfigByKey(String key) {
        return config.getProperty(key);
    }
}
