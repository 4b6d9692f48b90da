package com.jp.mt.bean;

import java.util.List;

/**
 * A list reply: {list: [...]}.
 */
public class CommonList<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
