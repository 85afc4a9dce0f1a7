/*
 * Sends one splash request after another through the ad service, changing one condition of the
 * SDK, the process or the package manager before each, and checks the exact callbacks each request
 * produces. Callbacks go into one shared list. An entry is tagged when it runs off the main
 * thread, so the equality checks also prove main-thread delivery.
 */
package com.ss.union.game.sdk.v.ad.service;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;

import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;
import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.ISplashListener;
import com.ss.union.game.sdk.v.core.VGameCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import demo.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash ad as the game asks for it, through each gate of SplashAdManager in turn. A plain
 * Application here, so that the test starts the SDK after the first request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdTest {
    private final List<String> events = new ArrayList<>();

    private final ISplashListener listener = new ISplashListener() {
        private void add(String event) {
            // An " off main" suffix makes any such callback fail the list comparisons.
            events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
        }

        public void onAdClicked() {
            add("clicked");
        }

        public void onAdShow() {
            add("show");
        }

        public void onAdSkip() {
            add("skip");
        }

        public void onAdClosed() {
            add("closed");
        }

        public void onAdShowFail(int code, String message) {
            add("fail " + code);
        }

        public void onJumpGamePage() {
            add("jump");
        }
    };

    private List<String> request() throws InterruptedException {
        // Requests closer than 1000 ms apart are refused.
        Thread.sleep(1010);
        events.clear();
        VGameAd.getAdService().showSplashAd(listener);
        // The live field is returned, so callbacks that arrive after showSplashAd returns still
        // appear in it.
        return events;
    }

    private static void installHost(int versionCode) {
        PackageInfo host = new PackageInfo();
        host.packageName = DanJuanUtils.HOST_PACKAGE_NAME;
        host.versionCode = versionCode;
        // Installing again under the same package name replaces the earlier entry, so the test can
        // raise the version step by step.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(host);
    }

    @Test
    public void splashPassesEachGateInOrderThenPlaysThroughTheHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Before VGameCore.init a failure comes without onJumpGamePage.
        assertEquals(List.of("fail 162701100"), request());
        // This request is sent at once, skipping request's wait, so the spacing rule refuses it.
        // The list is not cleared, so both failures show.
        VGameAd.getAdService().showSplashAd(listener);
        assertEquals(List.of("fail 162701100", "fail 162701102"), events);

        VGameCore.init(app);
        // Gives ActivityUtils a top activity. From here on, every failure is followed by jump.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(List.of("fail 162701106", "jump"), request());

        // Makes DanJuanUtils.isRunningDanJuanVirtual return true for this process.
        packages.setPackagesForUid(Process.myUid(), DanJuanUtils.HOST_PACKAGE_NAME);
        installHost(10999);
        assertEquals(List.of("fail 162701104", "jump"), request());
        // 11999 fails just like 10999, while 12000 gets a different code below, so the boundary of
        // this check lies between 11999 and 12000.
        installHost(11999);
        assertEquals(List.of("fail 162701104", "jump"), request());

        installHost(12000);
        assertEquals(List.of("fail 162701107", "jump"), request());

        // The host is installed but cannot be started.
        assertEquals(List.of("fail 162701105", "jump"), request());

        ComponentName hostLauncher = new ComponentName(DanJuanUtils.HOST_PACKAGE_NAME, "host.Launcher");
        // Registers a launcher activity under the host package, so that the host can be started.
        packages.addActivityIfNotPresent(hostLauncher);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(hostLauncher, launcher);
        request();
        // The latest dialog is LoadingUtils' progress dialog, and it is already dismissed when the
        // request returns.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        // Polls up to 100 times, 20 ms apart (about 2 s), running queued main-thread work each
        // time, until three events have arrived.
        for (int i = 0; i < 100 && events.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("show", "closed", "jump"), events);

        // A request made right after a successful play fails with 162701108.
        assertEquals(List.of("fail 162701108", "jump"), request());
    }
}
