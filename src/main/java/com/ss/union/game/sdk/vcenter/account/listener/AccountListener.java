package com.ss.union.game.sdk.vcenter.account.listener;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.vapp.VLog;
import com.ss.union.game.sdk.vcenter.account.callback.LoginCallback;
import com.ss.union.game.sdk.vcenter.model.AccountInfo;

/**
 * Hears the outcome of the game's sign-in with the host's account.
 */
public abstract class AccountListener implements LoginCallback {
    public static final int ERROR_NO_ACCOUNT = 20001;
    public static final int ERROR_ACCOUNT_INCOMPLETE = 20002;

    /**
     * Signs in with the host's account, which needs an open id and a token, and reports the
     * outcome to this listener and then to the given callback.
     */
    public void authorize(AccountInfo info, int source, LoginCallback callback) {
        if (info == null) {
            fail(source, ERROR_NO_ACCOUNT, "账号信息无法解析", callback);
        } else if (TextUtils.isEmpty(info.openId) || TextUtils.isEmpty(info.token)) {
            fail(source, ERROR_ACCOUNT_INCOMPLETE, "账号信息不完整", callback);
        } else {
            VLog.Account.d("authorized " + info.openId + " from source " + source);
            User user = new User(info.openId, info.nickName);
            onSucceeded(source, user);
            callback.onSucceeded(source, user);
        }
    }

    private void fail(int source, int errorCode, String msg, LoginCallback callback) {
        VLog.Account.d("authorization failed: " + errorCode + " " + msg);
        onFailed(source, errorCode, msg, "");
        callback.onFailed(source, errorCode, msg, "");
    }
}
