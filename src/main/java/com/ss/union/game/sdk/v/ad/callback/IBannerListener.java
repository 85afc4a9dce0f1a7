/*
 * Receives banner events; onAdShow gets a result whose close removes the banner and calls
 * onAdClosed.
 */
package com.ss.union.game.sdk.v.ad.callback;

import com.ss.union.game.sdk.v.ad.bean.BannerAdResult;

public interface IBannerListener {
    void onAdClosed();

    void onAdClicked();

    void onAdShow(BannerAdResult bannerAdResult);

    void onAdShowFail(int code, String msg);
}
