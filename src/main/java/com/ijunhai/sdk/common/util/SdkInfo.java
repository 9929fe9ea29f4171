/*
 * Loads channel.properties from the classpath once, when the class is first used, and answers
 * lookups by key; the two getters name fixed keys.
 */
package com.ijunhai.sdk.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The channel's settings, read once from channel.properties. */
public class SdkInfo {
    /**
     * Built eagerly, so the file is read during class initialization; a failed read then shows up
     * as an initialization error on first use, not from get.
     */
    private static final SdkInfo instance = new SdkInfo();
    private final Properties settings = new Properties();

    private SdkInfo() {
        try (InputStream in = SdkInfo.class.getResourceAsStream("/channel.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SdkInfo getInstance() {
        return instance;
    }

    /**
     * Null when the key is absent from the file.
     */
    public String get(String key) {
        return settings.getProperty(key);
    }

    public String getGameId() {
        return get("game_id");
    }

    public String getPaySign() {
        return get("pay_sign");
    }
}
