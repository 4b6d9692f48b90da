/*
 * Read-only holder of a recommended goods' id, title, cover image and price; no code here sets the
 * fields, and each getter returns its field unchanged.
 */
package com.jp.mt.ui.main.bean;

/**
 * A goods recommended under a goods' detail (GetLikeProductList).
 */
public class RecommendProduct {
    private int goods_id;
    private String title;
    private String cover_img;
    private float price;

    public int getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public float getPrice() {
        return price;
    }
}
