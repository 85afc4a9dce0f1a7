/*
 * Holds the settings the buyout interceptor is initialised with, filled through the nested
 * Builder. Context, did, game name and package stay changeable through setters after build, while
 * channel and appLogId can only be set by the builder.
 */
package com.ss.union.game.sdk.v.buyout;

import android.content.Context;

/**
 * 一键买断配置类
 */
public final class VGameBuyoutConfig {
    private Context context;
    private String did;//用户did
    /**
     * 游戏名称
     */
    private String gameName;
    /**
     * 游戏的包名
     */
    private String gamePkg;
    /**
     * 渠道,默认为normal
     */
    private String channel;
    /**
     * Written once: only Builder.build sets it.
     */
    private String appLogId;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePkg() {
        return gamePkg;
    }

    public void setGamePkg(String gamePkg) {
        this.gamePkg = gamePkg;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppLogId() {
        return appLogId;
    }

    public static final class Builder {

        private Context context;
        private String did;
        private String gameName;
        private String gamePkg;
        private String channel;
        private String appLogId;

        /**
         * Channel defaults to normal; every other field stays null unless its with method is
         * called.
         */
        public Builder() {
            channel = "normal";
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withDid(String did) {
            this.did = did;
            return this;
        }

        public Builder withGameName(String gameName) {
            this.gameName = gameName;
            return this;
        }

        public Builder withGamePkg(String gamePkg) {
            this.gamePkg = gamePkg;
            return this;
        }

        public Builder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder withAppLogId(String appLogId) {
            this.appLogId = appLogId;
            return this;
        }

        /**
         * Copies each builder field into a new config, so later builder calls do not change
         * configs already built and the same builder can be reused for another config.
         */
        public VGameBuyoutConfig build() {
            VGameBuyoutConfig config = new VGameBuyoutConfig();
            config.setContext(context);
            config.setDid(did);
            config.setGameName(gameName);
            config.setGamePkg(gamePkg);
            config.channel = channel;
            config.appLogId = appLogId;
            return config;
        }
    }
}
