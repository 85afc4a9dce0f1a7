/*
 * Hosts the game engine and its splash screen, and serves the ad and vibration requests that
 * JSBridge routes here. Startup reads config.ini, checks the network and may run an APK update
 * check. Only a result of 1 creates the engine and makes its view the content. With no network, a
 * settings prompt opens, and returning from it reruns the whole check. Lifecycle events reach the
 * engine only after initEngine sets isLoad. Two fields keep banner requests from stacking, and
 * rewarded-video outcomes go back to the page through send2js.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.bean.BannerAdResult;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.ad.callback.IBannerListener;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * Request code for the settings screen; when it returns, onActivityResult restarts the update
     * check.
     */
    public static final int AR_CHECK_UPDATE = 1;
    public static final String TAG = "急速漂移车";
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Static so JSBridge can reach the splash dialog; it is created in onCreate.
     */
    public static SplashDialog mSplashDialog;
    /**
     * Set only at the end of initEngine. It guards the lifecycle forwarding, so mPlugin is used
     * only after it exists.
     */
    boolean isLoad = false;
    boolean isExit = false;
    /**
     * Together with mBottomBannerAdResult, this allows one banner at a time. It stays true from
     * the show call until onAdShow or onAdShowFail, and the result is kept from onAdShow until
     * onAdClosed.
     */
    private boolean isRequestingBottomBanner = false;
    private BannerAdResult mBottomBannerAdResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // JSBridge reads these static references for every splash and ad call.
        JSBridge.mMainActivity = this;
        JSBridge.mainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        // The engine is not created here but later, inside the update-check callback, and only
        // when the check returns 1.
        checkApkUpdate(this);
    }

    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        //  true 本地， false 远程
        mPlugin.game_plugin_set_option("localize", "true");
        //游戏首页
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        // From this point, onPause, onResume and onDestroy are forwarded to the engine.
        isLoad = true;
    }

    //是否联网
    public boolean isOpenNetwork(Context context) {
        // When the config turns network checking off, the device is treated as online.
        if (!config.GetInstance().m_bCheckNetwork){
            return true;
        }
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network must be both available and connected; having no active network counts as
        // offline.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    public void settingNetwork(final Context context, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // "是" opens the network settings for a result with requestCode, and "否" cancels the dialog
        // and finishes the activity.
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent;
                    // SDK holds the API level as a string. Levels above 2.3.3 open the wireless
                    // settings action; lower levels name the settings component directly.
                    if (Integer.valueOf(Build.VERSION.SDK).intValue() > Build.VERSION_CODES.GINGERBREAD_MR1) {// 3.0以上打开设置界面
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {// 2.3
                        intent = new Intent();
                        ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        // 创建提示框
        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 监测apk是否有更新
     *
     * @param context
     */
    public void checkApkUpdate(Context context, final ValueCallback<Integer> callback) {
        if (this.isOpenNetwork(context)) {
            // 检测是否要自己管理apk的升级
            String isHandleUpdateAPK = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
            // Any value other than "0" hands the update to AutoUpdateAPK, which reports its result
            // to the callback. Otherwise the callback gets 1 at once, which the caller treats as
            // "start the engine".
            if (!"0".equals(isHandleUpdateAPK)) {
                Log.e("0","==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer ret) {
                        Log.e("",">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(ret);
                    }
                });
            } else {
                Log.e("0","==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(1);
            }
        } else {
            // When offline, the callback is not called now; the settings prompt leads back here
            // through onActivityResult.
            this.settingNetwork(context, AR_CHECK_UPDATE);
        }
    }

    public void checkApkUpdate(Context context) {

        //  读取底层配置文件
        InputStream is = this.getClass().getResourceAsStream("/assets/config.ini");
        // The config must be loaded before the network check, which reads m_bCheckNetwork and
        // IsHandleUpdateAPK from it.
        config.GetInstance().init(is);


        this.checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer ret) {
                // ret is unboxed and compared with 1; any other value closes the activity instead
                // of starting the engine.
                if (ret == 1) {
                    MainActivity.this.initEngine();
                } else {
                    MainActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AR_CHECK_UPDATE:
                // Runs on any return from settings, whatever the resultCode, so config.ini is
                // reloaded and the whole check repeats.
                this.checkApkUpdate(this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isLoad)
            mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad)
            mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoad)
            mPlugin.game_plugin_onDestory();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //发送数据给网页
    public static void send2js(String data){
        // JSONObject escapes the string inside the call. For example, data "true" yields
        // window.natvieCallJs({"data":"true"}).
        StringBuilder jscode = new StringBuilder();
        jscode.append("window.natvieCallJs(");
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jscode.append(jsobj);
        jscode.append(')');
        ConchJNI.RunJS(jscode.toString());
    }

    //短震
    public void openVibrateShort() {
        Vibrator manager = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // One vibration lasting 300 ms.
        manager.vibrate(300);
    }

    //长震
    public void openVibrateLong() {
        // The entries alternate between off and on, starting with a delay: wait 1000 ms, vibrate
        // 1000 ms, wait 2000 ms, vibrate 50 ms. A repeat index of -1 plays the pattern once.
        long[] pattern = {1000, 1000, 2000, 50};
        Vibrator manager = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        manager.vibrate(pattern, -1);
    }

    /**
     * 底部广告
     */
    public void showBannerAdBottom() {
        // A banner already shown or one still loading makes repeated calls return early, so
        // requests never overlap.
        if (mBottomBannerAdResult != null ){
            Log.d(TAG, "banner广告，已展示 ");
            return;
        }
        if(isRequestingBottomBanner){
            Log.d(TAG, "Banner广告，正在请求加载 ");
            return;
        }
        isRequestingBottomBanner = true;

        //显示
        VGameAd.getAdService().showBanner(0, new IBannerListener() {
            @Override
            public void onAdClosed() {
                Log.d(TAG, "Banner广告关闭 ");
                mBottomBannerAdResult = null;
                isRequestingBottomBanner = false;
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "Banner广告被点击 ");
            }

            @Override
            public void onAdShow(BannerAdResult bannerAdResult) {
                mBottomBannerAdResult = bannerAdResult;
                isRequestingBottomBanner = false;
                Log.d(TAG, "Banner广告被展示 ");
            }

            @Override
            public void onAdShowFail(int code, String msg) {
                isRequestingBottomBanner = false;
                Log.d(TAG, "Banner广告被加载失败 ，code = "+code+" msg = "+msg);
            }
        });
    }

    //隐藏/关闭底部广告
    public void closeBannerAdBottom() {
        if (mBottomBannerAdResult == null) return;
        // The stored result is cleared only in onAdClosed, not here, so a second call before that
        // reaches close again.
        mBottomBannerAdResult.close();
    }

    //预加载视频广告
    public void LoadVide(){
        Log.d(TAG, "LoadVide");
        VGameAd.getAdService().preLoadAd(0);
    }

    //展示视频广告
    public void showVide() {
        Log.d(TAG, "showVide");
        // Both outcomes report to the page through send2js and preload the next video, so another
        // ad is requested after every attempt.
        VGameAd.getAdService().showAd(1, "奖励名称", 32, 0, null, new IAdListener() {
            @Override
            public void onSuccess(int type, String name, int amount, int adType, String tip) {
                Log.d(TAG, "播放广告成功，发放奖励。类型 = "+type+" 奖励名称 = "+ name +" 奖励数量 = "+amount+" 传入广告类型 = "+adType+" 提示信息 = "+tip);
                //发送给js，true
                send2js("true");
                //再次加载
                LoadVide();
            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "播放广告失败，"+"code = "+code+" msg = "+message);

                //发送给js，false
                send2js("false");
                //再次加载
                LoadVide();
            }

        });
    }

    //预加载插屏广告
    public void LoadInsert(){
        Log.d(TAG, "LoadInsert");
        VGameAd.getAdService().preLoadAd(4);
    }

    //展示插屏广告
    public void showInsert() {
        Log.d(TAG, "显示插屏");
        // Unlike showVide, neither outcome is reported to the page, and no new ad is preloaded
        // afterwards.
        VGameAd.getAdService().showAd(2, "奖励名称", 1, 4, "看视频解锁", new IAdListener() {
            @Override
            public void onSuccess(int type, String name, int amount, int adType, String tip) {
                Log.d(TAG, "插屏广告成功");
            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "插屏广告失败，错误码 = "+code+" 错误消息 = "+message);
            }
        });
    }
}
