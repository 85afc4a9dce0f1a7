// Stand-in for the host app's ad bridge. The host app, which plays the splash ad inside its
// virtual environment, is not rebuilt: this bridge only checks that the host can be started,
// reads its version and reports the results that the host gives for a splash that was shown.
package com.playgame.buyout.chapterad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.playgame.buyout.chapterad.callback.InitCallback;
import com.playgame.buyout.chapterad.callback.SplashResultCallback;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;

public final class ChapterAd {
    private static final String TAG = "ChapterAd";
    private static boolean initialized;

    /** Answers 0 when the host app can be started, -2 when it is not installed. */
    public static void init(Context context, InitCallback callback) {
        if (context.getPackageManager().getLaunchIntentForPackage(DanJuanUtils.HOST_PACKAGE_NAME) == null) {
            callback.onInitResult(-2, "host app not installed");
            return;
        }
        initialized = true;
        callback.onInitResult(0, "success");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The installed host app's versionCode, 0 when it is not installed. */
    public static int getHostVersionCode() {
        try {
            return GlobalApplicationUtils.getContext().getPackageManager()
                    .getPackageInfo(DanJuanUtils.HOST_PACKAGE_NAME, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Reports, from the host's thread, the splash shown, closed, and the game page to go to. */
    public static void showSplashAd(Activity activity, final SplashResultCallback callback) {
        Log.d(TAG, "host plays the splash over " + activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onSplashResult(20001, "shown");
                callback.onSplashResult(20003, "closed");
                callback.onSplashResult(20004, "go to game page");
            }
        }, "host-splash").start();
    }
}
