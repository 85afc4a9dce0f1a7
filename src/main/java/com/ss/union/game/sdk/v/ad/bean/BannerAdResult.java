package com.ss.union.game.sdk.v.ad.bean;

import android.view.View;

import com.ss.union.game.sdk.v.ad.callback.IBannerListener;

import adnetwork.AdNetwork;

/**
 * A banner on screen.
 */
public final class BannerAdResult {
    private final View banner;
    private final IBannerListener listener;

    public BannerAdResult(View banner, IBannerListener listener) {
        this.banner = banner;
        this.listener = listener;
    }

    /**
     * Removes the banner and reports it closed.
     */
    public void close() {
        AdNetwork.closeBanner(banner);
        listener.onAdClosed();
    }
}
