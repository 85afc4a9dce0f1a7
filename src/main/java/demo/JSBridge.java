/*
 * Static entry points that drive the native splash screen, ads and vibration. Most methods post
 * their work to a main-looper Handler, so UI and ad calls run on the main thread whatever thread
 * calls in. The two vibration methods call straight through on the caller's thread. Every method
 * relies on MainActivity's onCreate having stored the activity here and created the static splash
 * dialog before any call arrives.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {
    public static final String TAG = "急速漂移车";
    /**
     * Bound to the main looper, so each posted runnable runs on the UI thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Both fields receive the same activity in MainActivity.onCreate; only mainActivity is read in
     * this class.
     */
    public static Activity mMainActivity = null;
    public static MainActivity mainActivity = null;

    //隐藏启动图
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    //设置字体颜色 data 如 "#ff0000"
    public static void setFontColor(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                // Color.parseColor throws IllegalArgumentException for a malformed string, and it
                // is thrown inside the runnable on the main thread.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(data));
            }
        });
    }

    //设置提示
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    // Copies the JSON array into a String[] of the same length. getString coerces
                    // non-string elements to text; a JSONException is only printed, and the tips
                    // are left unchanged.
                    String[] data = new String[tips.length()];

                    for (int i = 0; i < tips.length(); ++i) {
                        data[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //设置启动页背景颜色 data 如 "#ff0000"
    public static void bgColor(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(data));
            }
        });
    }

    //调到加载条
    public static void loading(final double data) {
        m_Handler.post(new Runnable() {
            public void run() {
                // The cast drops the fraction, so 42.9 becomes 42.
                MainActivity.mSplashDialog.setPercent((int) data);
            }
        });
    }

    //设置提示信息是否显示
    public static void showTextInfo(final boolean data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(data);
            }
        });
    }
    //显示视频广告
    public static void showVide(){
        Log.d("JSBridge","视频广告开始了");
        m_Handler.post(new Runnable() {
            public void run() {
                // Posting means the ad call runs after the current main-thread work, not before
                // this method returns.
                mainActivity.showVide();
            }
        });
    }

    //加载视频广告
    public static void LoadVide(){
        Log.d("JSBridge", "视频广告开始了");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.LoadVide();
            }
        });
    }

    //显示banner广告
    public static void showBanner(){
        Log.d(TAG, "显示banner");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.showBannerAdBottom();
            }
        });
    }

    //隐藏banner广告
    public static void hideBanner(){
        Log.d(TAG, "隐藏banner");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.closeBannerAdBottom();
            }
        });
    }

    //加载插屏广告
    public static void LoadInsert(){
        Log.d(TAG, "LoadInsert");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.LoadInsert();
            }
        });
    }

    //显示插屏广告
    public static void showInsert(){
        Log.d(TAG, "showInsert");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.showInsert();
            }
        });
    }

    //震动短
    public static void openVibrateShort(){
        Log.d(TAG, "短震开启");
        // Unlike the other methods this is not posted, so the vibrator is called on the caller's
        // thread.
        mainActivity.openVibrateShort();
    }

    //震动长
    public static void openVibrateLong(){
        Log.d(TAG, "长震开启");
        mainActivity.openVibrateLong();
    }
}
