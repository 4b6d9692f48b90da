package com.jp.mt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jp.mt.b.AppConfig;
import com.mt.standin.StandInServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server once per JVM, points the settings at it, and waits for results that
 * arrive through the main looper.
 */
public final class TestSupport {
    private static StandInServer server;

    /** The running stand-in; settings point at it and no company is chosen. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        AppConfig.platformUrl = setting("platform_url", "");
        AppConfig.wxApiUrl = setting("wx_api_url", "");
        AppConfig.imageServerUrl = setting("image_server_url", "files/");
        AppConfig.cosUrl = setting("cos_url", "cos/");
        AppConfig.imUrl = setting("im_url", "im/");
        AppConfig.agreementUrl = setting("agreement_url", "mall/xy.html");
        AppConfig.serverUrl = "";
        AppConfig.companyKey = "";
        return server;
    }

    /** Also a system property, read when the Application starts again. */
    private static String setting(String name, String path) {
        System.setProperty(name, server.url() + path);
        return server.url() + path;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
