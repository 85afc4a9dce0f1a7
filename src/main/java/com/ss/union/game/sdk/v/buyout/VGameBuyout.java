/*
 * Gives two static entry points into the buyout module: one builds a config from the current app
 * and hands it to the interceptor, the other opens the demo intercept switch dialog.
 */
package com.ss.union.game.sdk.v.buyout;

import android.content.Context;

import com.playgame.buyoutsdk.utils.BuyoutSDKLog;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.v.buyout.intercept.BuyoutInterceptor;
import com.ss.union.game.sdk.v.buyout.launch.BuyoutLaunchReporter;

public final class VGameBuyout {

    public static void simpleInitBuyoutSDK(Context context) {
        BuyoutSDKLog.log("LGSDKCore init success, init buyout SDK now.");
        VGameBuyoutConfig config = new VGameBuyoutConfig.Builder().withContext(context)
                .withGameName(ConfigManager.AppConfig.appName())
                .withGamePkg(context.getPackageName()).build();
        // 初始化SDK
        BuyoutInterceptor.getInstance().init(config);
        // Sent even if the interceptor skipped init for a repeat call or an invalid config.
        BuyoutLaunchReporter.reportLaunch();
    }

    public static void switchBuyoutIntercept() {
        BuyoutInterceptor.getInstance();
        BuyoutInterceptor.showInterceptSwitchDialog();
    }
}
