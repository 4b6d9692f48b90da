/*
 * Holds a brand's id, name and logo URL as strings. Gson fills it from GetBrandList, and it
 * travels as JSON from BrandListActivity to BrandActivity.
 */
package com.jp.mt.ui.brand.bean;

/**
 * A brand of the company's goods; handed to BrandActivity as JSON.
 */
public class Brand {
    /**
     * Sent as brand_id when BrandActivity requests this brand's materials.
     */
    private String brand_id;
    private String brand_name;
    private String logo;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
