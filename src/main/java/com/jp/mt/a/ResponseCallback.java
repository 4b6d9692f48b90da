package com.jp.mt.a;

/**
 * Answer of a server call, delivered on the main thread: onStart, then onSuccess with the reply
 * text (JSON) or onFailure on a network error or timeout, then onFinish.
 */
public abstract class ResponseCallback {
    final int tag;

    public ResponseCallback(int tag) {
        this.tag = tag;
    }

    public void onStart() {
    }

    public abstract void onSuccess(int statusCode, String content, int tag);

    public abstract void onFailure(int statusCode, String errorMsg, Throwable error);

    public void onFinish() {
    }
}
