/*
 * Watches risk events and, once code 100 is seen, starts a reminder screen whenever the app is in
 * the foreground. init wires three inputs into the singleton's flags: network config goes to the
 * risk monitor, risk events go to onRisk, and foreground changes update foreground.
 * showRemindIfNeeded acts only while both riskDetected and foreground hold. A stored demo-only
 * switch can silence risk handling for one hard-coded package.
 */
package com.ss.union.game.sdk.v.buyout.intercept;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.playgame.buyoutsdk.http.BuyoutNetManager;
import com.playgame.buyoutsdk.http.ConfigDataResponse;
import com.playgame.buyoutsdk.ui.RemindActivity;
import com.playgame.buyoutsdk.utils.BuyoutEventReport;
import com.playgame.buyoutsdk.utils.BuyoutSDKLog;
import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.common.util.SPUtils;
import com.ss.union.game.sdk.common.util.ToastUtils;
import com.ss.union.game.sdk.v.buyout.VGameBuyoutConfig;
import com.ss.union.game.sdk.v.buyout.antiplugin.RiskCallback;
import com.ss.union.game.sdk.v.buyout.antiplugin.RiskConfigHandler;
import com.ss.union.game.sdk.v.buyout.antiplugin.RiskMonitor;

public class BuyoutInterceptor {
    public static final String KEY_DEMO_BUYOUT_INTERCEPT="key_demo_buyout_intercept";

    private boolean initialized=false;
    private boolean interceptReported=false;
    private boolean foreground=true;
    private boolean riskDetected=false;

    private RiskConfigHandler riskMonitor;

    private BuyoutInterceptor() {
    }

    public static BuyoutInterceptor getInstance() {
        return InterceptorHolder.INSTANCE;
    }

    private static class InterceptorHolder {
        private static final BuyoutInterceptor INSTANCE = new BuyoutInterceptor();
    }

    /**
     * initialized is set only at the end, so a call rejected for a bad config leaves it false and
     * can be retried; a null config throws when validated.
     */
    public void init(final VGameBuyoutConfig config) {
        if (initialized) {
            BuyoutSDKLog.log("请勿重复初始化！");
            return;
        }

        if (!isConfigValid(config)) {
            BuyoutSDKLog.log("参数异常，初始化失败！！！");
            return;
        }

        BuyoutEventReport.init(config.getGamePkg(), config.getGameName());

        // Registered before riskMonitor is created; a config arriving in between is dropped by the
        // null check rather than queued.
        BuyoutNetManager.setConfigCallback(new BuyoutNetManager.ConfigCallback() {
            @Override
            public void onSuccess(ConfigDataResponse result) {
                if (riskMonitor != null) {
                    riskMonitor.setConfig(result.getData().getConfig_info());
                }
            }
        });

        riskMonitor = new RiskMonitor();
        riskMonitor.init(config.getContext());
        riskMonitor.setRiskListener(new RiskCallback() {
            @Override
            public void onRiskEvent(int riskCode, int category, int action,int model) {
                // Only the demo package with its stored flag on, the default, merely logs; any
                // other package runs the full risk handling.
                if(isDemoInterceptEnabled(config.getGamePkg())){//游戏开发阶段,关闭摸摸鱼防刷提示
                    BuyoutSDKLog.log("intercept risk. riskCode = "+riskCode);
                }else{
                    onRisk(riskCode,category,action,model);
                }
            }
        });

        ActivityUtils.registerForegroundListener(new ActivityUtils.ForegroundListener() {
            @Override
            public void onForeground(Activity activity) {
                // Coming back to the foreground shows the reminder again if a risk was detected
                // earlier, since riskDetected is never cleared.
                foreground = true;
                showRemindIfNeeded();
            }

            @Override
            public void onBackground() {
                foreground = false;
            }
        });
        initialized = true;
    }

    private boolean isDemoInterceptEnabled(String gamePkg) {
        //仅Demo包生效，默认拦截防刷提示
        if(!"com.ss.union.VSdkDemo".equals(gamePkg)){
            return false;
        }

        // A missing key reads as true, so risk handling stays silenced for the demo package until
        // the switch dialog turns it on.
        return SPUtils.getInstance().getBoolean(KEY_DEMO_BUYOUT_INTERCEPT,true);
    }

    private void onRisk(int riskCode, int category, int action,int model) {
        // Only the first risk event of any code is reported; later ones skip reporting but can
        // still trigger the reminder.
        if (!interceptReported) {
            interceptReported = true;
            reportEnvironment(riskCode,category,action,model);
        }
        // Only code 100 marks the app as at risk; other codes do nothing beyond the first-event
        // report.
        if (riskCode == 100) {
            riskDetected = true;
            showRemindIfNeeded();
        }
    }

    private void showRemindIfNeeded() {
        if (riskDetected && foreground) {
            RemindActivity.startRemindActivity(GlobalApplicationUtils.getContext(),0,0);
        }
    }

    private void reportEnvironment(int riskCode, int category, int action,int model) {
        // Code 100 is reported with the not_mmy label and every other code with mmy, together with
        // the model value.
        if (riskCode == 100) {
            BuyoutEventReport.reportEnvironment("not_mmy",model);
        } else {
            BuyoutEventReport.reportEnvironment("mmy",model);
        }
    }

    private boolean isConfigValid(VGameBuyoutConfig config) {
        // A non-null context and a non-empty package are required; the game name may be missing.
        return config.getContext() != null && !TextUtils.isEmpty(config.getGamePkg());
    }

    /**
     * demo功能，提供展示防刷提示UI开关
     */
    public static void showInterceptSwitchDialog() {
        // Shown on the topmost activity. The stored key means suppression, so the enable button
        // writes false and the disable button writes true.
        new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setMessage("防刷提示开关")
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPUtils.getInstance().put(KEY_DEMO_BUYOUT_INTERCEPT,false);
                        ToastUtils.getInstance().toast("已开启防刷提示");
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPUtils.getInstance().put(KEY_DEMO_BUYOUT_INTERCEPT,true);
                        ToastUtils.getInstance().toast("已关闭防刷提示");
                    }
                }).show();
    }
}
