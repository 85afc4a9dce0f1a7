package com.ss.union.game.sdk.v.ad.service;

import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.ad.callback.IBannerListener;
import com.ss.union.game.sdk.v.ad.callback.ISplashListener;

/**
 * The SDK's ads: rewarded video and interstitial, banner, and the host app's splash.
 */
public interface IAdService {
    void preLoadAd(int adStyle);

    void showAd(int type, String name, int amount, int adStyle, String tip, IAdListener listener);

    void showBanner(int adStyle, IBannerListener listener);

    void showSplashAd(ISplashListener listener);
}
