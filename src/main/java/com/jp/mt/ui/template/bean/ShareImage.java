package com.jp.mt.ui.template.bean;

import java.io.Serializable;

/**
 * 分享图片: one image of a goods or template, its thumbnail and original.
 */
public class ShareImage implements Serializable {
    private String thumb_path;
    private String original_path;

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public String getOriginal_path() {
        return original_path;
    }

    public void setOriginal_path(String original_path) {
        this.original_path = original_path;
    }
}
