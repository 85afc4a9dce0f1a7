package com.ss.union.game.sdk.core.base.event;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reports the SDK's events, through the log.
 */
public final class PageStater {
    public static void onEvent(String event, Map params) {
        Log.i("PageStater", event + " " + new JSONObject(params));
    }
}
