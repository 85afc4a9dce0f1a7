/*
 * Sets the application context, starts activity tracking, marks the SDK started and then starts
 * the buyout SDK, in that order.
 */
package com.ss.union.game.sdk.v.core;

import android.app.Application;

import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.v.buyout.VGameBuyout;

/**
 * Starts the SDK; the app's Application calls init once.
 */
public final class VGameCore {
    private static boolean sdkInitSuccess = false;

    public static void init(Application application) {
        GlobalApplicationUtils.init(application);
        ActivityUtils.init(application);
        // The flag is set before the buyout SDK starts, so it reads true even if that start
        // throws.
        sdkInitSuccess = true;
        VGameBuyout.simpleInitBuyoutSDK(application);
    }

    public static boolean isSdkInitSuccess() {
        return sdkInitSuccess;
    }
}
