/*
 * Writes ad debug messages to the log under one fixed tag.
 */
package com.ss.union.game.sdk.v.ad.util;

import android.util.Log;

public final class AdLogger {
    public static void log(String message) {
        Log.d("VGameAd", message);
    }
}
