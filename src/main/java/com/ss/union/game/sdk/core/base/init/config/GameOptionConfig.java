package com.ss.union.game.sdk.core.base.init.config;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

/**
 * The game's options in the SDK's settings file, under game_option.
 */
public final class GameOptionConfig {
    public static final class GameOption {
        public static final class SplashAdTest {
            public static final class VAppConf {
                /**
                 * How many first opens of the app show no splash ad.
                 */
                public static int freeCount() {
                    return ConfigManager.settings().optJSONObject("game_option")
                            .optJSONObject("splash_ad_test").optJSONObject("v_app_conf").optInt("free_count");
                }
            }
        }
    }
}
