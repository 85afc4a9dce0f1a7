/*
 * Serves a canned buyout config from a local HTTP server and checks that the SDK's start-up
 * request delivers its config_info to APManager and to the buyout data cache. The server starts,
 * and its URL is published through a system property, before Robolectric creates the app for the
 * test. Its handler holds every response until the test releases a latch.
 */
package com.ss.union.game.sdk.v.buyout;

import com.bytedance.game.antiplugin.APManager;
import com.playgame.buyoutsdk.http.BuyoutNetManager;
import com.playgame.buyoutsdk.utils.BuyoutDataCacheManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The buyout config is served from this machine; the SDK asks for it when the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyoutConfigTest {
    private static final String CONFIG_INFO = "{\"level\":3}";
    private static final CountDownLatch appStarted = new CountDownLatch(1);
    private static HttpServer server;

    @BeforeClass
    public static void serveConfig() throws Exception {
        // Loopback address and port 0, so the system picks a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/buyout/config", exchange -> {
            try {
                // Answers once the app has started, as a server on the network would.
                appStarted.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the response is still sent.
                Thread.currentThread().interrupt();
            }
            // config_info is a nested JSON object, not a string; the assertions expect its compact
            // text back.
            byte[] body = ("{\"code\":0,\"data\":{\"config_info\":" + CONFIG_INFO + "}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(BuyoutNetManager.CONFIG_URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/buyout/config");
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later test classes in this JVM do not point at a stopped server.
        System.clearProperty(BuyoutNetManager.CONFIG_URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void configResponseReachesSecuritySdkAndCache() throws Exception {
        // The app has already been created when the test method runs, so releasing the latch here
        // makes the response arrive after start-up.
        appStarted.countDown();
        // Polls for up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && !CONFIG_INFO.equals(APManager.getInstance().getConfig()); i++) {
            Thread.sleep(50);
        }
        assertEquals(CONFIG_INFO, APManager.getInstance().getConfig());
        assertEquals(CONFIG_INFO, BuyoutDataCacheManager.getInstance().getSafeSDKConfig());
    }
}
