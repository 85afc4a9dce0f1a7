/*
 * Hands every caller the same AdService instance, created when the class loads.
 */
package com.ss.union.game.sdk.v.ad;

import com.ss.union.game.sdk.v.ad.service.AdService;
import com.ss.union.game.sdk.v.ad.service.IAdService;

public final class VGameAd {
    private static final IAdService AD_SERVICE = new AdService();

    public static IAdService getAdService() {
        return AD_SERVICE;
    }
}
