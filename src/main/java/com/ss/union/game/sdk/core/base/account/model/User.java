package com.ss.union.game.sdk.core.base.account.model;

/**
 * The signed-in user, as authorisation fills it from the host's account.
 */
public final class User {
    private final String openId;
    private final String nickName;

    public User(String openId, String nickName) {
        this.openId = openId;
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }
}
