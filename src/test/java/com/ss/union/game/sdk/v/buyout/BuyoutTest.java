/*
 * Starts the app through a subclass of the demo application that saves a config in the buyout
 * cache before the SDK starts. The tests then check the start-up effects, a reminder that a
 * code-100 risk report starts only while an activity is in the foreground, and the dialog that
 * flips the demo intercept switch. Results are read from Robolectric's captured logs, its queue of
 * started activities, and the latest dialog and toast.
 */
package com.ss.union.game.sdk.v.buyout;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.game.antiplugin.APManager;
import com.playgame.buyoutsdk.ui.RemindActivity;
import com.playgame.buyoutsdk.utils.BuyoutDataCacheManager;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.common.util.SPUtils;
import com.ss.union.game.sdk.v.buyout.intercept.BuyoutInterceptor;
import com.ss.union.game.sdk.v.core.VGameCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import demo.MainActivity;
import demo.MainApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts with a safe-SDK config already cached, as after an earlier run. The SDK starts
 * once in this JVM, at the first test's app start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BuyoutTest.CachedConfigApplication.class)
public class BuyoutTest {
    static final String CACHED_CONFIG = "{\"level\":2}";

    public static class CachedConfigApplication extends MainApplication {
        @Override
        public void onCreate() {
            // The context is set and the cache written before super.onCreate runs VGameCore.init,
            // so the SDK starts with this config already stored.
            GlobalApplicationUtils.init(this);
            BuyoutDataCacheManager.getInstance().saveSafeSDKConfig(CACHED_CONFIG);
            super.onCreate();
        }
    }

    /**
     * Keeps only the messages of one tag that start with the prefix, in the order they were
     * logged.
     */
    private static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // Pops the oldest started intent, so each call sees only starts not yet checked; it
        // returns null when there are none.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void appStartInitsSdkAndBuyout() {
        assertTrue(VGameCore.isSdkInitSuccess());
        // PageStater logs the event name and then its params as JSON, so {} means the launch event
        // had no params, and a single entry means it fired once.
        assertEquals(List.of("vr_event_buyout_launch {}"), logs("PageStater", "vr_event_buyout_launch"));
        // APManager already holds the cached config once the app has started.
        assertEquals(CACHED_CONFIG, APManager.getInstance().getConfig());
    }

    @Test
    public void riskCode100RemindsInForegroundOrOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Risk code 5 starts nothing.
        APManager.getInstance().detect(5, 0, 0, 7);
        assertNull(nextStarted());
        // Code 100 with the activity resumed reports the environment once and starts the reminder.
        APManager.getInstance().detect(100, 0, 0, 7);
        List<String> reports = logs("BuyoutSDK", "event buyout_environment");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).contains("\"game_pkg\":\"demo.game\""));
        assertTrue(reports.get(0).contains("\"environment\":\"mmy\""));
        Intent remind = nextStarted();
        assertEquals(RemindActivity.class.getName(), remind.getComponent().getClassName());

        // Stopping the only activity takes ActivityUtils' started count to zero, the background
        // case, so code 100 now starts nothing.
        controller.pause().stop();
        APManager.getInstance().detect(100, 0, 0, 7);
        assertNull(nextStarted());
        // Restarting takes the count back to one, the foreground case, and the held reminder
        // starts then.
        controller.restart().resume();
        assertEquals(RemindActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void switchDialogStoresTheInterceptSwitch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        VGameBuyout.switchBuyoutIntercept();
        // The main looper is idled after the click so that any work it posted has run before the
        // checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button stores false; the getter's default of true makes this check fail if
        // nothing was stored.
        assertFalse(SPUtils.getInstance().getBoolean(BuyoutInterceptor.KEY_DEMO_BUYOUT_INTERCEPT, true));
        assertEquals("已开启防刷提示", ShadowToast.getTextOfLatestToast());

        VGameBuyout.switchBuyoutIntercept();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button stores true; the default of false here serves the same purpose.
        assertTrue(SPUtils.getInstance().getBoolean(BuyoutInterceptor.KEY_DEMO_BUYOUT_INTERCEPT, false));
        assertEquals("已关闭防刷提示", ShadowToast.getTextOfLatestToast());
    }
}
