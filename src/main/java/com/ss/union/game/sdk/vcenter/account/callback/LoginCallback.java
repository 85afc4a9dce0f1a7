/*
 * Receives sign-in results; source is passed through unchanged from the request.
 */
package com.ss.union.game.sdk.vcenter.account.callback;

import com.ss.union.game.sdk.core.base.account.model.User;

public interface LoginCallback {
    void onSucceeded(int source, User user);

    void onFailed(int source, int errorCode, String msg, String ext);
}
