// Small working replacement of the buyout library's cache: the safe-SDK config in SharedPreferences.
package com.playgame.buyoutsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;

public final class BuyoutDataCacheManager {
    private static final BuyoutDataCacheManager INSTANCE = new BuyoutDataCacheManager();
    private static final String KEY_SAFE_SDK_CONFIG = "safe_sdk_config";

    public static BuyoutDataCacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return GlobalApplicationUtils.getContext().getSharedPreferences("buyout_sdk_cache", Context.MODE_PRIVATE);
    }

    /** The cached config, "" when none was cached. */
    public String getSafeSDKConfig() {
        return preferences().getString(KEY_SAFE_SDK_CONFIG, "");
    }

    public void saveSafeSDKConfig(String config) {
        preferences().edit().putString(KEY_SAFE_SDK_CONFIG, config).apply();
    }
}
