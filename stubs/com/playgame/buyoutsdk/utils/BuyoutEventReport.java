// Small working replacement of the buyout library's event report: events go to the log, with the
// game's package and name.
package com.playgame.buyoutsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class BuyoutEventReport {
    private static String gamePkg;
    private static String gameName;

    public static void init(String gamePkg, String gameName) {
        BuyoutEventReport.gamePkg = gamePkg;
        BuyoutEventReport.gameName = gameName;
    }

    /** Reports the environment the game runs in ("mmy" inside the host app, "not_mmy" outside). */
    public static void reportEnvironment(String environment, int model) {
        try {
            JSONObject params = new JSONObject().put("game_pkg", gamePkg).put("game_name", gameName)
                    .put("environment", environment).put("model", model);
            BuyoutSDKLog.log("event buyout_environment " + params);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
