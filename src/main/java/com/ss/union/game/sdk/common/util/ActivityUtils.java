/*
 * Tracks the most recently created, started or resumed activity and a count of started activities,
 * using Application lifecycle callbacks. It notifies registered listeners when that count leaves
 * zero (foreground) or returns to zero (background). init must run with the Application before
 * getTopActivity returns anything. Listeners may be registered before or after init; they sit in a
 * copy-on-write list, so a registration made during a notification loop does not disturb that
 * loop.
 */
package com.ss.union.game.sdk.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the application's activities: the one on top, and when the app comes to the front or
 * goes to the back.
 */
public final class ActivityUtils {
    /**
     * Both methods are invoked from the lifecycle callbacks below. onForeground receives the
     * activity whose start took the count from 0 to 1.
     */
    public interface ForegroundListener {
        void onForeground(Activity activity);

        void onBackground();
    }

    /**
     * Copy-on-write, so the loops below iterate over a snapshot even if a listener registers
     * another one while being notified.
     */
    private static final List<ForegroundListener> foregroundListeners = new CopyOnWriteArrayList<>();
    private static Activity topActivity;
    private static int startedCount;

    public static void init(Application application) {
        topActivity = null;
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                topActivity = activity;
                // The post-increment compares the old value, so only the 0→1 transition notifies:
                // the first start, or a return from the background.
                if (startedCount++ == 0) {
                    for (ForegroundListener listener : foregroundListeners) {
                        listener.onForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement compares the new value, so only the stop of the last started
                // activity (1→0) notifies.
                if (--startedCount == 0) {
                    for (ForegroundListener listener : foregroundListeners) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The reference is cleared only when the destroyed activity is the one held, so
                // destroying some other activity keeps the current top.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    public static void registerForegroundListener(ForegroundListener listener) {
        foregroundListeners.add(listener);
    }
}
