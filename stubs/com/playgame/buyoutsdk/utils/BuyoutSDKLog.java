// Small working replacement of the buyout library's log.
package com.playgame.buyoutsdk.utils;

import android.util.Log;

public final class BuyoutSDKLog {
    public static void log(String message) {
        Log.i("BuyoutSDK", message);
    }
}
