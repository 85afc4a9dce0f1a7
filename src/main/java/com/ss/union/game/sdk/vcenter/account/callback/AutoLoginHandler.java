package com.ss.union.game.sdk.vcenter.account.callback;

import com.ss.union.game.sdk.vcenter.IResultCallback;

/**
 * Implemented by an account listener that handles the host's guest and automatic logins.
 */
public interface AutoLoginHandler {
    void onGuestNormalLogin(IResultCallback callback);

    void onContinueAutoLogin(IResultCallback callback);
}
