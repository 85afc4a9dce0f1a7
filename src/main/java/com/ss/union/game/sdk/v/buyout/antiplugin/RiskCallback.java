/*
 * Callback for risk events; RiskMonitor logs each event before calling it.
 */
package com.ss.union.game.sdk.v.buyout.antiplugin;

/**
 * 安全SDK回调接口；参数由 RiskListener.receive 原样转发
 */
public interface RiskCallback {
    void onRiskEvent(int eventType, int extra1, int extra2, int content);
}
