/*
 * Routes a value posted under a tag to the callback registered for it, always on the main thread.
 * Each tag holds one callback, so registering again replaces it.
 */
package com.jp.mt.wxapi;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Tag to callback bus (e.g. "WxLogin" with WeChat's auth code); delivers on the main thread.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    private final Map<String, RxBusCallback> callbacks = new HashMap<>();

    public static RxBus getInstance() {
        return instance;
    }

    public synchronized void register(String tag, RxBusCallback callback) {
        callbacks.put(tag, callback);
    }

    public void post(final String tag, final Object value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RxBusCallback callback;
                synchronized (RxBus.this) {
                    // The callback is looked up when the run happens, not at post time, and a tag
                    // with no callback drops the value.
                    callback = callbacks.get(tag);
                }
                if (callback != null) {
                    callback.onRxBusResult(value);
                }
            }
        });
    }

    public synchronized void clear() {
        callbacks.clear();
    }

    /**
     * Clears every tag, not only the caller's.
     */
    public void unregister() {
        clear();
    }
}
