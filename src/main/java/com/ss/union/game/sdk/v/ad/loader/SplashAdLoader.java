package com.ss.union.game.sdk.v.ad.loader;

import android.content.Context;

import com.playgame.buyout.chapterad.ChapterAd;
import com.playgame.buyout.chapterad.callback.InitCallback;

/**
 * Initialises the host app's ad bridge, which plays the splash ad.
 */
public final class SplashAdLoader {
    public void init(Context context, InitCallback callback) {
        ChapterAd.init(context, callback);
    }
}
