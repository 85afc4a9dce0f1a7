/*
 * Tests MainActivity's launch, its handling of a missing network and the splash and vibrator calls
 * that script makes through JSBridge. The engine is read from the private field mPlugin, which
 * stays null until the engine is created. Connectivity is faked by setting the shadow
 * ConnectivityManager's active network to null. The splash is read through the static
 * MainActivity.mSplashDialog, so each test looks at the one the latest launch set.
 */
package demo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import layaair.game.Market.GameEngine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static GameEngine engine(MainActivity activity) {
        // Reflection is used because the field is private; a null result means the engine was
        // never created.
        return ReflectionHelpers.getField(activity, "mPlugin");
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void launchShowsSplashThenEngineViewAndForwardsLifecycle() {
        // Online launch: the splash shows and the engine's view becomes the first child of the
        // content view.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // Only the first LayaConfig log line is checked, and only for the text
        // IsHandleUpdateAPK=0.
        assertTrue(ShadowLog.getLogsForTag("LayaConfig").get(0).msg.contains("IsHandleUpdateAPK=0"));
        GameEngine engine = engine(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(engine.game_plugin_get_view(), content.getChildAt(0));
        assertEquals("true", engine.getOption("localize"));
        assertEquals("http://stand.alone.version/index.js", engine.getOption("gameUrl"));
        assertTrue(engine.getRuntimeProxy() instanceof RuntimeProxy);
        // The engine's state string follows the activity: "paused", then "running" again, and
        // "destroyed" after destroy.
        controller.pause();
        assertEquals("paused", engine.getState());
        controller.resume();
        assertEquals("running", engine.getState());
        controller.pause().stop().destroy();
        assertEquals("destroyed", engine.getState());
    }

    @Test
    public void offlineLaunchOpensWirelessSettingsAndStartsEngineWhenBackOnline() {
        // Kept so that the default network can be restored at the end of the test.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Lifecycle calls before the engine exists do not reach it.
        controller.pause().resume();
        assertNull(engine(activity));
        // The offline dialog has the given title; its positive button leads to the wireless
        // settings.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        // The settings screen is started for a result with AR_CHECK_UPDATE, so its return comes
        // back to the activity.
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        // The network comes back before the result is delivered.
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        // The result code is 0 and there is no data, yet the engine is expected to start and add
        // its view.
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(engine(activity).game_plugin_get_view(), content.getChildAt(0));
    }

    @Test
    public void offlineLaunchDeclinedFinishes() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Declining finishes the activity, and no engine is ever created.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(engine(activity));
    }

    @Test
    public void scriptControlsTheSplash() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        SplashDialog splash = MainActivity.mSplashDialog;
        JSBridge.bgColor("#ff0000");
        JSBridge.setFontColor("#00ff00");
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        // 75.9 is shown as a whole 75, cut down and not rounded up to 76.
        JSBridge.loading(75.9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, ((android.graphics.drawable.ColorDrawable) splash.mRoot.getBackground()).getColor());
        TextView info = splash.mInfo;
        assertEquals(Color.GREEN, info.getCurrentTextColor());
        // With these inputs the text is the second tip, two spaces and the percentage.
        assertEquals("tip two  75%", info.getText().toString());

        // Hiding the text makes it INVISIBLE, not GONE, so it keeps its space in the layout.
        JSBridge.showTextInfo(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, info.getVisibility());

        // hideSplash dismisses the same dialog that launch showed.
        JSBridge.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void scriptVibrates() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // No looper idle comes before these checks, so the vibrations are expected to start during
        // the bridge call itself.
        JSBridge.openVibrateShort();
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        JSBridge.openVibrateLong();
        // The long pattern alternates waits and vibrations, starting with a wait, as Android's
        // Vibrator reads a pattern.
        assertArrayEquals(new long[]{1000, 1000, 2000, 50}, shadowOf(vibrator).getPattern());
        // A repeat index of -1 means the pattern plays once and does not loop.
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }
}
