// Small working replacement of the buyout library's network: it fetches the buyout config from the
// address in the system property buyout.config.url (a server or file on this machine), caches its
// config_info as the safe-SDK config and hands the response to the callback. No address, no request.
package com.playgame.buyoutsdk.http;

import com.playgame.buyoutsdk.utils.BuyoutDataCacheManager;
import com.playgame.buyoutsdk.utils.BuyoutSDKLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public final class BuyoutNetManager {
    public static final String CONFIG_URL_PROPERTY = "buyout.config.url";

    public interface ConfigCallback {
        void onSuccess(ConfigDataResponse result);
    }

    public static void setConfigCallback(final ConfigCallback callback) {
        final String address = System.getProperty(CONFIG_URL_PROPERTY);
        if (address == null) {
            BuyoutSDKLog.log("no buyout config address set");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(address).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    ConfigDataResponse response = new ConfigDataResponse(out.toString("UTF-8"));
                    BuyoutDataCacheManager.getInstance().saveSafeSDKConfig(response.getData().getConfig_info());
                    callback.onSuccess(response);
                } catch (Exception e) {
                    BuyoutSDKLog.log("buyout config request failed: " + e);
                }
            }
        }, "buyout-config").start();
    }
}
