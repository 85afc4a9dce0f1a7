/*
 * Sends a single buyout launch page event with an empty parameter map.
 */
package com.ss.union.game.sdk.v.buyout.launch;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;

public class BuyoutLaunchReporter {
    public static void reportLaunch(){
        PageStater.onEvent("vr_event_buyout_launch", new HashMap());
    }
}
