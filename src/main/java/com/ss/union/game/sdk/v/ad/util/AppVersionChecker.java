package com.ss.union.game.sdk.v.ad.util;

import android.content.pm.PackageManager;

import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;

/**
 * Whether the host app on the device is recent enough to play the splash ad.
 */
public final class AppVersionChecker {
    public static final int MIN_SUPPORTED_VERSION_CODE = 11000;

    public static boolean isSupported() {
        try {
            return GlobalApplicationUtils.getContext().getPackageManager()
                    .getPackageInfo(DanJuanUtils.HOST_PACKAGE_NAME, 0).versionCode >= MIN_SUPPORTED_VERSION_CODE;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
