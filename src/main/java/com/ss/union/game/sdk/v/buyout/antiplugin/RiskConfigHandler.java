package com.ss.union.game.sdk.v.buyout.antiplugin;

import android.content.Context;

/**
 * Call init first. RiskMonitor silently ignores the other two calls until its manager exists.
 */
public interface RiskConfigHandler {

    /**
     * 初始化
     * @param context
     */
    void init(Context context);

    /**
     * 设置风险事件监听
     * @param callback
     */
    void setRiskListener(RiskCallback callback);

    /**
     * 设置配置
     * @param jsonConfig
     */
    void setConfig(String jsonConfig);
}
