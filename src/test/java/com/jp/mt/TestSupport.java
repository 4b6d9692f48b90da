package com.jp.mt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.UserInfo;
import com.mt.standin.StandInServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server once per JVM, points the settings at it, and waits for results that
 * arrive through the main looper.
 */
public final class TestSupport {
    private static StandInServer server;

    /** The running stand-in; settings point at it and no company is chosen. */
    public static synchronized StandInServer server() {
        // Glide is process-wide: a fresh one per test, so no load waits on an earlier test's app
        com.bumptech.glide.Glide.tearDown();
        // ButterKnife's click debounce is process-wide and re-enables through the main looper,
        // which a new test starts empty: let this test's first click through
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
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

    /** Clicks the view and runs what the click posts (ButterKnife's click debounce ends there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs WeChat's package, which its SDK looks for before it hands WeChat a request. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Logs in the seeded user with this id in its company and waits for the app options. */
    public static UserInfo login(int userId) {
        for (JsonElement e : server().data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("userId").getAsInt() == userId) {
                for (JsonElement c : server.data.getAsJsonArray("companies")) {
                    if (c.getAsJsonObject().get("company_code").equals(user.get("company_code"))) {
                        AppConfig.companyKey = c.getAsJsonObject().get("company_key").getAsString();
                    }
                }
                AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
                app.setUserInfo(new Gson().fromJson(user, UserInfo.class));
                waitFor(() -> !app.getAppOption().getVip().getUrl().isEmpty());
                return app.getUserInfo();
            }
        }
        throw new IllegalArgumentException("no user " + userId);
    }
}
