/*
 * Shows short toasts through GlobalApplicationUtils' application context, which must be set before
 * toast is called.
 */
package com.ss.union.game.sdk.common.util;

import android.widget.Toast;

public final class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void toast(String message) {
        Toast.makeText(GlobalApplicationUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
