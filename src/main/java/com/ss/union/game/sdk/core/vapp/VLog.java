/*
 * Writes account debug messages to the log under one fixed tag.
 */
package com.ss.union.game.sdk.core.vapp;

import android.util.Log;

public final class VLog {
    public static final class Account {
        public static void d(String message) {
            Log.d("VGame-Account", message);
        }
    }
}
