/*
 * Builds event maps for ad requests and ad show outcomes and passes them to PageStater, which logs
 * the event name followed by the map as JSON.
 */
package com.ss.union.game.sdk.v.ad.report;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

public final class AdReporter {
    public static void reportRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("ad_type", "splash");
        PageStater.onEvent("ad_request", params);
    }

    /**
     * Records one show attempt together with its reward details; both success and error are sent,
     * whichever of them applies.
     */
    public static void reportShowResult(String platform, String adType, int amount, int adStyle, String tip,
                                        boolean success, String error) {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", platform);
        params.put("ad_type", adType);
        params.put("amount", amount);
        params.put("ad_style", adStyle);
        params.put("tip", tip);
        params.put("success", success);
        params.put("error", error);
        PageStater.onEvent("ad_show_result", params);
    }
}
