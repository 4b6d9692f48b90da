/*
 * Holds one share-mode tile, fixed at construction: its title, two drawable ids for the normal and
 * selected icon, and its mode number.
 */
package com.jp.mt.ui.template.bean;

/**
 * 分享模式: a share-mode tile, its title, icons (normal, selected) and mode number (1-7).
 */
public class ShareMode {
    private String title;
    private int image_n;
    private int image_p;
    private int mode;

    public ShareMode(String title, int image_n, int image_p, int mode) {
        this.title = title;
        this.image_n = image_n;
        this.image_p = image_p;
        this.mode = mode;
    }

    public String getTitle() {
        return title;
    }

    public int getImage_n() {
        return image_n;
    }

    public int getImage_p() {
        return image_p;
    }

    public int getMode() {
        return mode;
    }
}
