/*
 * Starts only the pieces the buyout interceptor needs, with the demo game package, and reports the
 * same risk twice. The first report runs with the stored switch at its default, the second after
 * storing false. Each time the test checks whether RemindActivity was started.
 */
package com.ss.union.game.sdk.v.buyout;

import android.app.Application;

import com.bytedance.game.antiplugin.APManager;
import com.playgame.buyoutsdk.ui.RemindActivity;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.common.util.SPUtils;
import com.ss.union.game.sdk.v.buyout.intercept.BuyoutInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The buyout SDK started for the SDK's demo package, whose switch can keep the reminder away. A
 * plain Application here, so that the SDK starts with that package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuyoutDemoSwitchTest {
    @Test
    public void demoPackageSwitchSuppressesTheReminderUntilTurnedOn() {
        Application app = RuntimeEnvironment.getApplication();
        // SPUtils reads preferences through this context, so it is set before the interceptor
        // starts and before the put below.
        GlobalApplicationUtils.init(app);
        BuyoutInterceptor.getInstance().init(new VGameBuyoutConfig.Builder().withContext(app)
                .withGamePkg("com.ss.union.VSdkDemo").build());
        // Risk code 100 is the code that starts the reminder in BuyoutTest; with the switch unset,
        // nothing starts.
        APManager.getInstance().detect(100, 0, 0, 0);
        assertNull(shadowOf(app).getNextStartedActivity());

        // false is the value that lets the reminder through.
        SPUtils.getInstance().put(BuyoutInterceptor.KEY_DEMO_BUYOUT_INTERCEPT, false);
        APManager.getInstance().detect(100, 0, 0, 0);
        assertEquals(RemindActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
