/*
 * Runs a one-shot splash ad request through a chain of gate checks and then hands it to the
 * ChapterAd host SDK. show wraps the caller's listener so each show success or failure is reported
 * and logged before it is forwarded. The request is rejected for a too-short interval, an
 * uninitialised SDK, an unsupported environment or host version, new-user protection, or an ad
 * already shown. If every check passes, the ad is shown at once when ChapterAd is initialised, or
 * after initialising it behind a loading dialog.
 */
package com.ss.union.game.sdk.v.ad.service;

import android.app.Dialog;

import com.playgame.buyout.chapterad.ChapterAd;
import com.playgame.buyout.chapterad.callback.InitCallback;
import com.playgame.buyout.chapterad.callback.SplashResultCallback;
import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.common.util.LoadingUtils;
import com.ss.union.game.sdk.common.util.MainThreadExecutor;
import com.ss.union.game.sdk.common.util.SPUtils;
import com.ss.union.game.sdk.core.base.init.config.GameOptionConfig;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;
import com.ss.union.game.sdk.v.ad.config.AdPlatformConfig;
import com.ss.union.game.sdk.v.ad.report.AdReporter;
import com.ss.union.game.sdk.v.ad.loader.SplashAdLoader;
import com.ss.union.game.sdk.v.ad.callback.ISplashListener;
import com.ss.union.game.sdk.v.ad.util.AdLogger;
import com.ss.union.game.sdk.v.ad.util.AppVersionChecker;
import com.ss.union.game.sdk.v.core.VGameCore;

/**
 * 开屏广告管理器
 */
class SplashAdManager {
    /**
     * 两次请求间隔不能少于1000ms
     */
    private static final int MIN_REQUEST_INTERVAL_MS = 1000;

    // 是否已播放过开屏广告
    private boolean splashShown = false;

    // 上次请求时间
    private long lastRequestTime = 0;

    private SplashAdManager() {

    }

    /**
     * Lazily creates the single instance the first time the holder class is touched; class
     * initialisation makes that happen once, even across threads.
     */
    static SplashAdManager getInstance() {
        return SplashHolder.INSTANCE;
    }

    private static final class SplashHolder {
        static final SplashAdManager INSTANCE = new SplashAdManager();
    }

    /**
     * Returns nothing; every outcome arrives on the listener, so a null listener is only logged
     * and the request is dropped.
     */
    public void show(final ISplashListener listener) {
        AdLogger.log("Start show splash ad");
        if (listener == null) {
            AdLogger.log("listener cannot be null");
            return;
        }
        // 包装回调监听，统一拦截处理
        ISplashListener wrapper = new ISplashListener() {
            @Override
            public void onAdClicked() {
                AdLogger.log("splash ad callback onAdClicked");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                AdReporter.reportShowResult(AdPlatformConfig.platforms.get(4), "splash", 0, 5, "", true, "");
                // Set before forwarding, so a show call made from inside the caller's onAdShow
                // already sees the ad as shown; the flag lives only in memory and is never
                // cleared.
                splashShown = true;
                AdLogger.log("splash ad callback onAdShow");
                listener.onAdShow();
            }

            @Override
            public void onAdSkip() {
                AdLogger.log("splash ad callback onAdSkip");
                listener.onAdSkip();
            }

            @Override
            public void onAdClosed() {
                AdLogger.log("splash ad callback onAdClosed");
                listener.onAdClosed();
            }

            @Override
            public void onAdShowFail(int code, String message) {
                // The local pre-check failures below also pass through here, so they are reported
                // with the code and message joined by an underscore, such as 162701108_ followed
                // by the message.
                AdReporter.reportShowResult(AdPlatformConfig.platforms.get(4), "splash", 0, 5, "", false, code + "_" + message);
                AdLogger.log("splash ad callback onAdShowFail code " + code + " message " + message);
                listener.onAdShowFail(code, message);
            }

            @Override
            public void onJumpGamePage() {
                AdLogger.log("splash ad end , game should go to main page");
                listener.onJumpGamePage();
            }
        };
        // Runs first, so a request that later fails another check still becomes the last request
        // time; this failure and the uninitialised-SDK failure do not call onJumpGamePage, unlike
        // the later rejections.
        if (checkRequestInterval()) {
            wrapper.onAdShowFail(162701102, "两次请求间隔不能少于1000ms");
            return;
        }
        // 首先判断SDK是否初始化成功
        if (!VGameCore.isSdkInitSuccess()) {
            wrapper.onAdShowFail(162701100, "SDK还未初始化完成");
            return;
        }
        // 判断是否在即玩环境中播放，非即玩环境不允许播放
        if (!DanJuanUtils.isRunningDanJuanVirtual()) {
            wrapper.onAdShowFail(162701106, "开屏广告不支持在非即玩环境播放");
            wrapper.onJumpGamePage();
            return;
        }
        // 判断机器上的摸摸鱼app版本号是否支持播放开屏广告
        if (!AppVersionChecker.isSupported()) {
            wrapper.onAdShowFail(162701104, "摸摸鱼app版本过低，请先升级摸摸鱼app");
            wrapper.onJumpGamePage();
            return;
        }
        // A second, direct host version gate: even when AppVersionChecker passes, a host version
        // code below 12000 is rejected with the same code and message.
        if (ChapterAd.getHostVersionCode() < 12000) {
            wrapper.onAdShowFail(162701104, "摸摸鱼app版本过低，请先升级摸摸鱼app");
            wrapper.onJumpGamePage();
            return;
        }
        // 判断新手保护期限制
        int freeCount = getFreeCount();
        // The stored open count rises on every request that reaches this point, including ones
        // then rejected as repeats. With freeCount 3, prior counts 0, 1 and 2 are blocked and the
        // fourth request (count 3) goes on.
        if (freeCount > incrementAppOpenTimes()) {
            wrapper.onAdShowFail(162701107, String.format("触发新手保护功能，首次安装前%d次打开不触发开屏广告", freeCount));
            wrapper.onJumpGamePage();
            return;
        }
        // 判断是否已经播放过开屏广告，如果播放过就不再播放
        if (splashShown) {
            wrapper.onAdShowFail(162701108, "已播放过开屏广告，请勿重复请求");
            wrapper.onJumpGamePage();
            return;
        }
        AdReporter.reportRequest();
        if (ChapterAd.isInitialized()) {
            AdLogger.log("ad init success ,request show splash ad");
            requestHostAppSplash(wrapper);
        } else {
            AdLogger.log("ad not init success ,request init first");
            initAdThenShow(wrapper);
        }
    }

    private int getFreeCount() {
        return GameOptionConfig.GameOption.SplashAdTest.VAppConf.freeCount();
    }


    /**
     * 增加应用程序打开次数
     *
     * @return 本次增加之前的打开次数
     */
    private int incrementAppOpenTimes() {
        int openTimes = SPUtils.getInstance().getInt("app_open_times", 0);
        // Resets at Integer.MAX_VALUE so openTimes + 1 cannot overflow; the stored value then
        // becomes 1 and the returned count is 0.
        if (openTimes == Integer.MAX_VALUE) {
            openTimes = 0;
        }
        SPUtils.getInstance().put("app_open_times", openTimes + 1);
        return openTimes;
    }

    /**
     * 请求摸摸鱼app开屏广告
     *
     * @param listener 业务方回调监听接口
     */
    private void requestHostAppSplash(final ISplashListener listener) {
        AdLogger.log("Start request host app show splash ad");
        ChapterAd.showSplashAd(ActivityUtils.getTopActivity(), new SplashResultCallback() {
            @Override
            public void onSplashResult(final int code, String msg) {
                AdLogger.log("splash ad play result " + code + " msg " + msg);
                // Host results are posted to the main thread, so caller callbacks on this path run
                // there whatever thread the host uses.
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // Codes 20000 to 20004 map to clicked, shown, skipped, closed and
                        // jump-to-game; 21000 and any unknown code pass their own code and message
                        // to onAdShowFail.
                        if (code == 20000) {
                            listener.onAdClicked();
                        } else if (code == 20001) {
                            listener.onAdShow();
                        } else if (code == 20002) {
                            listener.onAdSkip();
                        } else if (code == 20003) {
                            listener.onAdClosed();
                        } else if (code == 20004) {
                            listener.onJumpGamePage();
                        } else if (code == 21000) {
                            listener.onAdShowFail(code, msg);
                        } else if (code == -3) {
                            // Host code -3 becomes the same version-too-old failure used by the
                            // pre-checks, instead of passing the host's code on.
                            listener.onAdShowFail(162701104, "摸摸鱼app版本过低，请先升级摸摸鱼app");
                        } else {
                            listener.onAdShowFail(code, msg);
                        }
                    }
                });
            }
        });
    }

    private void initAdThenShow(final ISplashListener listener) {
        final Dialog dialog = LoadingUtils.showDialog();
        SplashAdLoader splashAdLoader = new SplashAdLoader();
        splashAdLoader.init(GlobalApplicationUtils.getContext(), new InitCallback() {
            @Override
            public void onInitResult(int code, String msg) {
                LoadingUtils.dismissDialog(dialog);
                // The loading dialog is dismissed before any branch runs. Init success goes on to
                // the show request; each failure branch reports a show failure and then sends the
                // caller to the game page, with init codes -2 and -3 sharing one can't-launch-host
                // message.
                if (code == 0) {
                    requestHostAppSplash(listener);
                } else if (code == -2 || code == -3) {
                    listener.onAdShowFail(162701105, "游戏无法启动摸摸鱼app，请检查设备是否已安装最新版摸摸鱼");
                    listener.onJumpGamePage();
                } else {
                    listener.onAdShowFail(code, msg);
                    listener.onJumpGamePage();
                }
            }
        });
    }

    /**
     * 检查两次请求间隔是否少于1000ms
     *
     * @return true：两次请求间隔过短，请求有问题。false，正常。
     */
    private boolean checkRequestInterval() {
        long currentTime = System.currentTimeMillis();
        // Compares against the last accepted request only; rejected calls leave lastRequestTime
        // unchanged, so a caller retrying every 600ms fails once and succeeds at 1200ms.
        if (currentTime - lastRequestTime < MIN_REQUEST_INTERVAL_MS) {
            return true;
        }
        lastRequestTime = System.currentTimeMillis();
        return false;
    }
}
