// Stand-in for the common library's RxManager: a process-wide event bus. Events are delivered on
// the main thread to every subscription of their name; clear() ends this manager's subscriptions.
package com.jaydenxiao.common.baserx;

import android.os.Handler;
import android.os.Looper;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class RxManager {
    private static final List<Object[]> SUBSCRIPTIONS = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Subscribes callback to the events posted under eventName. */
    public <T> void on(Object eventName, Action1<T> callback) {
        synchronized (SUBSCRIPTIONS) {
            SUBSCRIPTIONS.add(new Object[]{eventName, callback, this});
        }
    }

    /** Posts content to every subscriber of eventName. */
    @SuppressWarnings("unchecked")
    public void post(Object eventName, final Object content) {
        synchronized (SUBSCRIPTIONS) {
            for (final Object[] s : SUBSCRIPTIONS) {
                if (s[0].equals(eventName)) {
                    MAIN.post(() -> {
                        if (isSubscribed(s)) {
                            ((Action1<Object>) s[1]).call(content);
                        }
                    });
                }
            }
        }
    }

    private static boolean isSubscribed(Object[] s) {
        synchronized (SUBSCRIPTIONS) {
            return SUBSCRIPTIONS.contains(s);
        }
    }

    public void clear() {
        synchronized (SUBSCRIPTIONS) {
            SUBSCRIPTIONS.removeIf(s -> s[2] == this);
        }
    }
}
