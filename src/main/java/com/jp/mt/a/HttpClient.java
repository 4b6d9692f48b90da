package com.jp.mt.a;

import android.content.Context;

import com.jp.mt.b.AppConfig;
import com.jp.mt.d.HttpUtil;

/**
 * Client of the app's server: posts the endpoint name with its string parameters to the company's
 * server (the platform before a company is known) and hands the reply text to the callback.
 */
public class HttpClient {
    private static HttpClient instance;

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void setTimeout(int timeout) {
        HttpUtil.getInstance().setTimeout(timeout);
    }

    public void post(Context context, String method, RequestParams params, final ResponseCallback callback) {
        String base = AppConfig.serverUrl.isEmpty() ? AppConfig.platformUrl : AppConfig.serverUrl;
        callback.onStart();
        HttpUtil.getInstance().request(params.map, base + method, HttpUtil.POST, new HttpUtil.ResponseListener() {
            @Override
            public void onHttpResponse(int status, String body, Exception exception) {
                if (exception == null) {
                    callback.onSuccess(status, body, callback.tag);
                } else {
                    callback.onFailure(status, exception.toString(), exception);
                }
                callback.onFinish();
            }
        });
    }
}
