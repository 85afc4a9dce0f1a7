package com.ss.union.game.sdk.common.util;

import android.content.Context;

/**
 * The application context that the SDK was started with.
 */
public final class GlobalApplicationUtils {
    private static Context context;

    public static void init(Context context) {
        GlobalApplicationUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
