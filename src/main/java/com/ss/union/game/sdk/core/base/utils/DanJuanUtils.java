package com.ss.union.game.sdk.core.base.utils;

import android.content.pm.PackageManager;
import android.os.Process;

import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;

/**
 * The host app, whose virtual environment runs the game.
 */
public final class DanJuanUtils {
    public static final String HOST_PACKAGE_NAME = "com.playgame.mmy";

    /**
     * Inside the host's virtual environment the game runs under the host's uid, so this process's
     * uid belongs to the host's package.
     */
    public static boolean isRunningDanJuanVirtual() {
        PackageManager pm = GlobalApplicationUtils.getContext().getPackageManager();
        String[] packages = pm.getPackagesForUid(Process.myUid());
        if (packages == null) {
            return false;
        }
        for (String packageName : packages) {
            if (HOST_PACKAGE_NAME.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
