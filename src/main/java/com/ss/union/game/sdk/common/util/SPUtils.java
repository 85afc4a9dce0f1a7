/*
 * Reads and writes int and boolean values in one private preferences file. The file is looked up
 * through GlobalApplicationUtils' context on every call, so GlobalApplicationUtils.init must run
 * before any access.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's values in the app's SharedPreferences.
 */
public final class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return GlobalApplicationUtils.getContext().getSharedPreferences("union_game_sdk", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    /**
     * apply writes to disk asynchronously, but the getters see the new value at once.
     */
    public void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
