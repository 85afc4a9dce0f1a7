/*
 * Connects the anti-plugin SDK to the game. init builds an APConfig from the cached safe-SDK
 * config string and starts APManager. setRiskListener and setConfig then act on the singleton that
 * init created. setRiskListener wraps the caller's RiskCallback in a RiskListener that logs each
 * event and passes its four integers on unchanged.
 */
package com.ss.union.game.sdk.v.buyout.antiplugin;

import android.content.Context;

import com.bytedance.game.antiplugin.APConfig;
import com.bytedance.game.antiplugin.APManager;
import com.bytedance.game.antiplugin.RiskListener;
import com.playgame.buyoutsdk.utils.BuyoutDataCacheManager;
import com.playgame.buyoutsdk.utils.BuyoutSDKLog;

public final class RiskMonitor implements RiskConfigHandler {
    @Override
    public void init(Context context) {
        APConfig apConfig = new APConfig.Builder()
                .setApplication("")
                .setChannel("")
                .setDeviceId("")
                .setInstallId("")
                .setUserId("")
                .setConfig(BuyoutDataCacheManager.getInstance().getSafeSDKConfig())
                .setRegionType(100)
                .build();


        // init must run before setRiskListener or setConfig. Both of those fetch
        // APManager.getInstance() and do nothing when it is null.
        APManager.init(context, apConfig);
        APManager.getInstance();
    }

    @Override
    public void setRiskListener(final RiskCallback callback) {
        // With no manager, the callback is silently not registered, so no events are delivered to
        // it.
        APManager manager = APManager.getInstance();
        if (manager != null) {
            manager.setListener(new RiskListener() {

                @Override
                public int receive(int eventType, int extra1, int extra2, int content) {
                    BuyoutSDKLog.log("收到SDK数据："+eventType+"; "+extra1+"; "+extra2+"；"+content);
                    callback.onRiskEvent(eventType,extra1,extra2,content);
                    return 0;
                }
            });
        }
    }

    @Override
    public void setConfig(String jsonConfig) {
        APManager manager = APManager.getInstance();
        // The config goes only to the running manager; the cached config that init reads is not
        // updated here.
        if (manager != null) manager.setConfig(jsonConfig);
    }
}
