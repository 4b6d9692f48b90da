package com.jp.mt.ui.main.bean;

/**
 * A menu entry: a web page when url is set, else the app page named by key.
 */
public class MeMenuItem {
    private String title = "";
    private String key = "";
    private String url = "";

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
