package com.ss.union.game.sdk.v.ad.callback;

/**
 * The outcome of a rewarded or interstitial ad.
 */
public interface IAdListener {
    void onSuccess(int type, String name, int amount, int adStyle, String tip);

    void onError(int code, String message);
}
