// Stand-in for the native security SDK, which is not rebuilt: it detects nothing by itself. It
// keeps what it is given, and detect() hands a detection to the listener as the native detector
// would.
package com.bytedance.game.antiplugin;

import android.content.Context;

public final class APManager {
    private static APManager instance;
    private RiskListener listener;
    private String config;

    private APManager(APConfig apConfig) {
        config = apConfig.getConfig();
    }

    public static void init(Context context, APConfig apConfig) {
        instance = new APManager(apConfig);
    }

    /** Null until init. */
    public static APManager getInstance() {
        return instance;
    }

    public void setListener(RiskListener listener) {
        this.listener = listener;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getConfig() {
        return config;
    }

    public int detect(int eventType, int extra1, int extra2, int content) {
        return listener.receive(eventType, extra1, extra2, content);
    }
}
