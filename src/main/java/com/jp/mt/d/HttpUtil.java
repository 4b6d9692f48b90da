/*
 * Runs HTTP requests on a shared pool of background threads and returns status, body and exception
 * on the main thread. The listener is called exactly once per request. POST sends the params
 * form-encoded as UTF-8, and GET sends only the URL. One shared instance holds the timeout for
 * every caller.
 */
package com.jp.mt.d;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Plain HTTP off the main thread; the answer (status, body, exception) comes back on the main
 * thread. Method 1 is a GET of the full URL, POST sends the params form-encoded.
 */
public class HttpUtil {
    public static final int GET = 1;
    public static final int POST = 2;
    private static final HttpUtil instance = new HttpUtil();
    /**
     * A cached pool gives each concurrent request its own thread. The threads are daemons named
     * "http", so they never keep the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "http");
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * In milliseconds, used for both connect and read. It is read when a request starts, so
     * setTimeout affects later requests of every caller.
     */
    private int timeout = 10000;

    public interface ResponseListener {
        void onHttpResponse(int status, String body, Exception exception);
    }

    public static HttpUtil getInstance() {
        return instance;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void request(final Map<String, String> params, final String url, final int method,
                        final ResponseListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String body = null;
                Exception error = null;
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    con.setConnectTimeout(timeout);
                    con.setReadTimeout(timeout);
                    // Any method other than GET writes a form body. For example, {key:"a b",
                    // userId:"7"} becomes "key=a+b&userId=7", and a null value is sent as "key=".
                    if (method != GET) {
                        StringBuilder form = new StringBuilder();
                        // With null params the request still goes out with an empty body.
                        if (params != null) {
                            for (Map.Entry<String, String> e : params.entrySet()) {
                                String value = e.getValue() == null ? "" : e.getValue();
                                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
                            }
                        }
                        con.setDoOutput(true);
                        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        try (OutputStream out = con.getOutputStream()) {
                            out.write(form.toString().getBytes("UTF-8"));
                        }
                    }
                    // The status is kept before the body is read. For a 500 reply, getInputStream
                    // throws, so the listener gets 500, a null body and the exception.
                    status = con.getResponseCode();
                    try (InputStream in = con.getInputStream()) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        // read returns -1 at the end of the stream, which ends the loop.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            bytes.write(buf, 0, n);
                        }
                        body = bytes.toString("UTF-8");
                    }
                } catch (Exception e) {
                    error = e;
                }
                // Copies into final locals so the main-thread runnable can capture them.
                final int replyStatus = status;
                final String replyBody = body;
                final Exception replyError = error;
                // Delivers on the main looper, so listeners may touch views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onHttpResponse(replyStatus, replyBody, replyError);
                    }
                });
            }
        });
    }
}
