package com.jp.mt.wxapi;

/**
 * Receives the value posted to the tag it is registered for.
 */
public interface RxBusCallback {
    void onRxBusResult(Object value);
}
