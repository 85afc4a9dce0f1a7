package com.ss.union.game.sdk.vcenter;

// The game's answer to a request from the host app.
interface IResultCallback {
    void onResult(boolean success, int code, String message);
}
