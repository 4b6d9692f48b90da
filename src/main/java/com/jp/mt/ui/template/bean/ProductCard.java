/*
 * Carries one product's data as private fields with matching getters and setters and no other
 * logic, so values are whatever a caller or deserializer puts in. It implements Serializable, so
 * when img_list is non-null its list implementation and ShareImage elements must be serializable
 * too, otherwise Java serialization throws NotSerializableException. Strings and the list stay
 * null until set.
 */
package com.jp.mt.ui.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class ProductCard implements Serializable{

	/**
	 * Numeric fields default to 0 when never set, which reads the same as a real 0.
	 */
	private int level;
	private int brand_id;
	private String brand_name;
	private String brand_icon;
	private int goods_id;
	private String title;
	private String cover_img;
	/**
	 * price, income and user_price are float, so decimal amounts are stored approximately; 0.1f,
	 * for instance, is not exactly one tenth.
	 */
	private float price;
	private int sales;
	private String sort;
	private int sort_id;
	private String sort_icon;
	private int brand_goods;
	private int brand_self;
	private float income;
	private String mt_icon;
	private String mt_desc;
	private String mt_link_title;
	private String mt_doc;
	private int forward;
	private float user_price;//会员等级价格
	private String qrcode_desc;

	private String share_type;
	private String type;
	private String media_url;

	private int pay_mt;
	/**
	 * Holds the list reference it was given; setImg_list and getImg_list copy nothing, so edits
	 * through either side change the same list.
	 */
	private List<ShareImage> img_list;//多图商品图片列表
	private int view_type;
	private String sale_url;
	private int live_broadcast;

	private String live_broadcast_desc;

	private String live_cover_image;
	private String live_room_id;
	/**
	 * Getters return fields unchanged; no value is computed or checked on the way out.
	 */
	public int getBrand_goods() {
		return brand_goods;
	}

	public String getBrand_icon() {
		return brand_icon;
	}

	public int getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public int getBrand_self() {
		return brand_self;
	}

	public String getCover_img() {
		return cover_img;
	}

	public int getForward() {
		return forward;
	}

	public int getGoods_id() {
		return goods_id;
	}

	/**
	 * Returns the stored list itself, or null when setImg_list was never called.
	 */
	public List<ShareImage> getImg_list() {
		return img_list;
	}

	public float getIncome() {
		return income;
	}

	public int getLevel() {
		return level;
	}

	public int getLive_broadcast() {
		return live_broadcast;
	}

	public String getLive_broadcast_desc() {
		return live_broadcast_desc;
	}

	public String getLive_cover_image() {
		return live_cover_image;
	}

	public String getLive_room_id() {
		return live_room_id;
	}

	public String getMedia_url() {
		return media_url;
	}

	public String getMt_desc() {
		return mt_desc;
	}

	public String getMt_doc() {
		return mt_doc;
	}

	public String getMt_icon() {
		return mt_icon;
	}

	public String getMt_link_title() {
		return mt_link_title;
	}

	public int getPay_mt() {
		return pay_mt;
	}

	/**
	 * Returns the float exactly as stored; rounding or formatting for display is left to the
	 * caller.
	 */
	public float getPrice() {
		return price;
	}

	public String getQrcode_desc() {
		return qrcode_desc;
	}

	public String getSale_url() {
		return sale_url;
	}

	public int getSales() {
		return sales;
	}

	public String getShare_type() {
		return share_type;
	}

	public String getSort() {
		return sort;
	}

	public String getSort_icon() {
		return sort_icon;
	}

	public int getSort_id() {
		return sort_id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/**
	 * Stored independently of price; neither value is derived from the other here.
	 */
	public float getUser_price() {
		return user_price;
	}

	public int getView_type() {
		return view_type;
	}

	/**
	 * Setters store arguments as given, including null strings and negative numbers.
	 */
	public void setBrand_goods(int brand_goods) {
		this.brand_goods = brand_goods;
	}

	public void setBrand_icon(String brand_icon) {
		this.brand_icon = brand_icon;
	}

	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setBrand_self(int brand_self) {
		this.brand_self = brand_self;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public void setForward(int forward) {
		this.forward = forward;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	/**
	 * Stores inglist without copying it or checking for null.
	 */
	public void setImg_list(List<ShareImage> inglist) {
		this.img_list = inglist;
	}

	public void setIncome(float income) {
		this.income = income;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLive_broadcast(int live_broadcast) {
		this.live_broadcast = live_broadcast;
	}

	public void setLive_broadcast_desc(String live_broadcast_desc) {
		this.live_broadcast_desc = live_broadcast_desc;
	}

	public void setLive_cover_image(String live_cover_image) {
		this.live_cover_image = live_cover_image;
	}

	public void setLive_room_id(String live_room_id) {
		this.live_room_id = live_room_id;
	}

	public void setMedia_url(String media_url) {
		this.media_url = media_url;
	}

	public void setMt_desc(String mt_desc) {
		this.mt_desc = mt_desc;
	}

	public void setMt_doc(String mt_doc) {
		this.mt_doc = mt_doc;
	}

	public void setMt_icon(String mt_icon) {
		this.mt_icon = mt_icon;
	}

	public void setMt_link_title(String mt_link_title) {
		this.mt_link_title = mt_link_title;
	}

	public void setPay_mt(int pay_mt) {
		this.pay_mt = pay_mt;
	}

	/**
	 * Any float is accepted, including negatives and NaN; nothing here range-checks it.
	 */
	public void setPrice(float price) {
		this.price = price;
	}

	public void setQrcode_desc(String qrcode_desc) {
		this.qrcode_desc = qrcode_desc;
	}

	public void setSale_url(String sale_url) {
		this.sale_url = sale_url;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setSort_icon(String sort_icon) {
		this.sort_icon = sort_icon;
	}

	public void setSort_id(int sort_id) {
		this.sort_id = sort_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Changing user_price leaves price untouched.
	 */
	public void setUser_price(float user_price) {
		this.user_price = user_price;
	}

	/**
	 * Accepts any int; nothing here restricts view_type to particular values.
	 */
	public void setView_type(int view_type) {
		this.view_type = view_type;
	}
}
