// Stand-in for Tencent's TUIKit entry point: the IM service (the stand-in server's IM address)
// and the logged-in user, and plain GET requests to that service.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class TUIKit {
    public interface ArrayCallback {
        void onArray(JSONArray array);
    }

    private static String imUrl;
    private static String loginUser;

    /** imUrl: base URL of the IM service, ending in "/". */
    public static void init(Context context, String imUrl) {
        TUIKit.imUrl = imUrl;
    }

    public static void login(String userId) {
        loginUser = userId;
    }

    public static String getLoginUser() {
        return loginUser;
    }

    /** GET {imUrl}{path}; returns the reply body. */
    public static String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(imUrl + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** GET {imUrl}{path}?{name}={value} in the background; the reply, a JSON array, goes to callback on view's thread. */
    public static void getArray(View view, String path, String name, String value, ArrayCallback callback) {
        new Thread(() -> {
            try {
                JSONArray array = new JSONArray(get(path + "?" + name + "=" + URLEncoder.encode(value, "UTF-8")));
                view.post(() -> callback.onArray(array));
            } catch (IOException | JSONException e) {
                Log.e("TUIKit", path + " not loaded", e);
            }
        }).start();
    }
}
