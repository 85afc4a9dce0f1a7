/*
 * Implements the ad service by handing preloading, rewarded and interstitial play, and banners to
 * AdNetwork, and the splash to SplashAdManager's singleton. showAd answers the game's listener
 * with the same type, name, amount, style and tip it was given. showBanner needs a top activity
 * from ActivityUtils.
 */
package com.ss.union.game.sdk.v.ad.service;

import android.app.Activity;
import android.view.View;

import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.v.ad.bean.BannerAdResult;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.ad.callback.IBannerListener;
import com.ss.union.game.sdk.v.ad.callback.ISplashListener;
import com.ss.union.game.sdk.v.ad.util.AdLogger;

import adnetwork.AdNetwork;

public final class AdService implements IAdService {
    @Override
    public void preLoadAd(int adStyle) {
        // adStyle is only logged; the load call takes no arguments.
        AdLogger.log("preload ad, style " + adStyle);
        AdNetwork.load();
    }

    @Override
    public void showAd(final int type, final String name, final int amount, final int adStyle, final String tip,
                       final IAdListener listener) {
        AdNetwork.play(new AdNetwork.PlayListener() {
            @Override
            public void onPlayed() {
                listener.onSuccess(type, name, amount, adStyle, tip);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void showBanner(int adStyle, IBannerListener listener) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            // Code -1 is this class's own failure, reported before AdNetwork is touched.
            listener.onAdShowFail(-1, "no activity to show the banner in");
            return;
        }
        View banner = AdNetwork.showBanner(activity);
        // The result holds this same listener, so closing the banner later reports onAdClosed back
        // to it.
        listener.onAdShow(new BannerAdResult(banner, listener));
    }

    @Override
    public void showSplashAd(ISplashListener listener) {
        SplashAdManager.getInstance().show(listener);
    }
}
