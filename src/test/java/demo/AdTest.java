/*
 * Launches MainActivity and calls the ad entry points of JSBridge, as the page's script would.
 * Results are read from Robolectric's captured log, by tag, and from the children of the
 * activity's content view. Checks follow idle(), which runs whatever is queued on the main looper,
 * so that work queued by the bridge has finished before the assertions read the results.
 */
package demo;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so the bridge has a running
        // activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages come back in the order they were logged, which lets the assertions check sequences.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void rewardedVideoTellsThePageItsOutcomeAndPreloadsAgain() {
        // Showing before any load fails: the page is sent "false", and the expected AdNetwork log
        // shows a load straight after the failure.
        JSBridge.showVide();
        idle();
        JSBridge.LoadVide();
        JSBridge.showVide();
        idle();
        assertEquals(List.of("RunJS: window.natvieCallJs({\"data\":\"false\"})",
                "RunJS: window.natvieCallJs({\"data\":\"true\"})"), logs("ConchJNI"));
        // Trace: "no ad loaded" from the failed show, "ad loaded" from the load after the failure,
        // "ad loaded" from LoadVide, "ad played", then a fresh load after the play.
        assertEquals(List.of("no ad loaded", "ad loaded", "ad loaded", "ad played", "ad loaded"), logs("AdNetwork"));
    }

    @Test
    public void bannerShowsOnceAtTheBottomAndShowsAgainAfterHide() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Two calls to show still leave one banner: the content view holds the engine view at
        // index 0 plus a single banner.
        JSBridge.showBanner();
        JSBridge.showBanner();
        idle();
        assertEquals(2, content.getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams()).gravity);
        // Hiding removes the banner view, so showing again adds a new one instead of being
        // skipped.
        JSBridge.hideBanner();
        idle();
        assertEquals(1, content.getChildCount());
        JSBridge.showBanner();
        idle();
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void interstitialPlaysAndLogsItsOutcome() {
        // Passes when the interstitial's success message was logged under MainActivity's tag.
        JSBridge.LoadInsert();
        JSBridge.showInsert();
        idle();
        assertTrue(logs(MainActivity.TAG).contains("插屏广告成功"));
    }
}
