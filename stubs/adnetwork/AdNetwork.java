// Stand-in for the ad network behind the SDK's ad service. It holds one loaded ad, "plays" it at
// once, and shows a plain placeholder as the banner; it fetches and shows no real ads.
package adnetwork;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdNetwork {
    public static final int ERROR_NO_AD = 40001;
    private static final String TAG = "AdNetwork";
    private static boolean loaded;

    public interface PlayListener {
        void onPlayed();

        void onFailed(int code, String message);
    }

    public static void load() {
        loaded = true;
        Log.d(TAG, "ad loaded");
    }

    /** Plays the loaded ad; fails when none is loaded. */
    public static void play(PlayListener listener) {
        if (!loaded) {
            Log.d(TAG, "no ad loaded");
            listener.onFailed(ERROR_NO_AD, "no ad loaded");
            return;
        }
        loaded = false;
        Log.d(TAG, "ad played");
        listener.onPlayed();
    }

    /** Puts a placeholder banner at the bottom of the activity. */
    public static View showBanner(Activity activity) {
        TextView banner = new TextView(activity);
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.YELLOW);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        Log.d(TAG, "banner shown");
        return banner;
    }

    public static void closeBanner(View banner) {
        ((ViewGroup) banner.getParent()).removeView(banner);
        Log.d(TAG, "banner closed");
    }
}
