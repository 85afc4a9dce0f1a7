/*
 * Loads the settings JSON from the classpath on the first call, caches it, and returns the same
 * object afterwards. The method is synchronized, so concurrent first calls read the file only
 * once. A missing resource, a read error or a parse error becomes an IllegalStateException and
 * leaves the cache empty, so the next call tries again.
 */
package com.ss.union.game.sdk.core.base.config;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The SDK's settings, read once from the file that the app ships as assets/sdk_config.json.
 */
public final class ConfigManager {
    private static JSONObject settings;

    public static synchronized JSONObject settings() {
        if (settings == null) {
            try (InputStream in = ConfigManager.class.getResourceAsStream("/assets/sdk_config.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, and the > 0 test stops there.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                settings = new JSONObject(out.toString("UTF-8"));
            } catch (IOException | JSONException | NullPointerException e) {
                throw new IllegalStateException("assets/sdk_config.json is missing or invalid", e);
            }
        }
        return settings;
    }

    public static final class AppConfig {
        public static String appName() {
            return settings().optJSONObject("app_config").optString("app_name");
        }
    }
}
