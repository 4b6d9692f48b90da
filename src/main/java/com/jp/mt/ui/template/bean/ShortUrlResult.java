package com.jp.mt.ui.template.bean;

/**
 * 短网址: the reply data of GetShortUrl.
 */
public class ShortUrlResult {
    private String short_url;

    public String getShort_url() {
        return short_url;
    }
}
