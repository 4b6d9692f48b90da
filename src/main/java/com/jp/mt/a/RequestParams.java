package com.jp.mt.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The string parameters of a server call, in the order they are put.
 */
public class RequestParams {
    final Map<String, String> map = new LinkedHashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
    }
}
