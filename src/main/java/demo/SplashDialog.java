/*
 * Builds a full-screen, non-cancellable dialog whose root FrameLayout holds one centred text line
 * near the bottom. Each setter changes colours, tips or percent and redraws that line at once
 * through updateInfo. The constructor already draws "0%" before any tips are set.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Full-screen splash over the activity while the game loads: a background colour and a line with
 * one tip and the loading percent.
 */
public class SplashDialog extends Dialog {
    final FrameLayout mRoot;
    final TextView mInfo;
    private String[] mTips = new String[0];
    private int mPercent = 0;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(Color.BLACK);
        mInfo = new TextView(context);
        mInfo.setTextColor(Color.WHITE);
        mInfo.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The margin is in pixels, not dp, so the gap varies with screen density.
        params.bottomMargin = 100;
        mRoot.addView(mInfo, params);
        setContentView(mRoot);
        setCancelable(false);
        updateInfo();
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        mInfo.setTextColor(color);
    }

    public void setTips(String[] tips) {
        // The tips must not be null, because updateInfo reads their length.
        mTips = tips;
        updateInfo();
    }

    /**
     * Any int is accepted. The text shows it as given; only the tip index is clamped.
     */
    public void setPercent(int percent) {
        mPercent = percent;
        updateInfo();
    }

    public void showTextInfo(boolean show) {
        mInfo.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** The tips take turns as loading goes on: each shows for an equal share of the percent. */
    private void updateInfo() {
        String tip = "";
        if (mTips.length > 0) {
            // With 3 tips at 50%, 50*3/100 = 1 picks the second tip. At 100% the result 3 is
            // clamped to index 2. A negative percent counts as 0 and picks tip 0.
            tip = mTips[Math.min(Math.max(mPercent, 0) * mTips.length / 100, mTips.length - 1)] + "  ";
        }
        mInfo.setText(tip + mPercent + "%");
    }
}
