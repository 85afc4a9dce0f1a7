package com.ss.union.game.sdk.v.ad.callback;

public interface ISplashListener {
    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onAdClosed();

    void onAdShowFail(int code, String message);

    /**
     * The splash is over, or will not show: the game goes on to its main page.
     */
    void onJumpGamePage();
}
