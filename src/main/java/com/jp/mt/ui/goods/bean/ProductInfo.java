/*
 * Gson model of the GetGoodsInfo payload: one goods' identity, text and pricing, its brand
 * summary, latest comment, share media and live-broadcast fields. Fields have only getters, so an
 * instance is filled by Gson and read afterwards. Field names must match the server's JSON keys
 * exactly, including goods_spce1 and goods_spce2 as spelled.
 */
package com.jp.mt.ui.goods.bean;

import com.jp.mt.ui.template.bean.ShareImage;

import java.util.List;

/**
 * One goods as its detail page shows it (GetGoodsInfo).
 */
public class ProductInfo {
    private int goods_id;
    private String title;
    private String introduce;
    /**
     * price and income are floats, so they need formatting before display.
     */
    private float price;
    private float income;
    private String price_url;
    private String remind;
    private String goods_spce1;
    private String goods_spce2;
    private String deliver_time;
    private int forward;
    private int sales;
    /**
     * A nested object; Gson leaves it null when the JSON has no comment key.
     */
    private ProductComment comment;
    /**
     * An int here, while Brand.brand_id is a String, so passing it between the two needs a
     * conversion.
     */
    private int brand_id;
    private String brand_name;
    private String brand_icon;
    private int brand_goods;
    // "V" video (cover_img, media_url), else the images of img_list
    private String share_type;
    private String cover_img;
    private String media_url;
    /**
     * Used when share_type is not "V"; null if the key is absent.
     */
    private List<ShareImage> img_list;
    private int live_broadcast;
    private String live_broadcast_desc;
    private String live_room_id;

    public int getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public float getPrice() {
        return price;
    }

    public float getIncome() {
        return income;
    }

    public String getPrice_url() {
        return price_url;
    }

    public String getRemind() {
        return remind;
    }

    public String getGoods_spce1() {
        return goods_spce1;
    }

    public String getGoods_spce2() {
        return goods_spce2;
    }

    public String getDeliver_time() {
        return deliver_time;
    }

    public int getForward() {
        return forward;
    }

    public int getSales() {
        return sales;
    }

    public ProductComment getComment() {
        return comment;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_icon() {
        return brand_icon;
    }

    public int getBrand_goods() {
        return brand_goods;
    }

    public String getShare_type() {
        return share_type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getMedia_url() {
        return media_url;
    }

    public List<ShareImage> getImg_list() {
        return img_list;
    }

    public int getLive_broadcast() {
        return live_broadcast;
    }

    public String getLive_broadcast_desc() {
        return live_broadcast_desc;
    }

    public String getLive_room_id() {
        return live_room_id;
    }
}
