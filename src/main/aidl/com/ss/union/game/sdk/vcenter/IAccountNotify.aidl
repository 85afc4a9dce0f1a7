package com.ss.union.game.sdk.vcenter;

import com.ss.union.game.sdk.vcenter.IResultCallback;

// What the host app tells the game about its account.
interface IAccountNotify {
    void onAuthorizationSuccess(String accountInfo, IResultCallback callback);

    void onAuthorizationFail(int errorCode, String message, String ext);

    void onGuestNormalLogin(IResultCallback callback);

    void onContinueAutoLogin(IResultCallback callback);

    void onForceLogout();

    void onAuthorizationBind(String accountInfo, IResultCallback callback);
}
