// Stand-in for the native security SDK (see APManager): its settings.
package com.bytedance.game.antiplugin;

public final class APConfig {
    private String application;
    private String channel;
    private String deviceId;
    private String installId;
    private String userId;
    private String config;
    private int regionType;

    public String getConfig() {
        return config;
    }

    public static final class Builder {
        private final APConfig apConfig = new APConfig();

        public Builder setApplication(String application) {
            apConfig.application = application;
            return this;
        }

        public Builder setChannel(String channel) {
            apConfig.channel = channel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            apConfig.deviceId = deviceId;
            return this;
        }

        public Builder setInstallId(String installId) {
            apConfig.installId = installId;
            return this;
        }

        public Builder setUserId(String userId) {
            apConfig.userId = userId;
            return this;
        }

        public Builder setConfig(String config) {
            apConfig.config = config;
            return this;
        }

        public Builder setRegionType(int regionType) {
            apConfig.regionType = regionType;
            return this;
        }

        public APConfig build() {
            return apConfig;
        }
    }
}
