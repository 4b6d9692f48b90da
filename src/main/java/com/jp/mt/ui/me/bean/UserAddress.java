/*
 * Holds one delivery address: id, contact name and mobile, province, city, county, street address
 * and a default flag. The constructor sets everything except the flag.
 */
package com.jp.mt.ui.me.bean;

/**
 * A delivery address of the user (the fields UserInfo keeps of the default one); sent as JSON.
 */
public class UserAddress {
    private int id;
    private String ua_name = "";
    private String ua_mobile = "";
    private String ua_province = "";
    private String ua_city = "";
    private String ua_county = "";
    private String ua_address = "";
    /**
     * A value of 1 marks the default address, and AddressListAdapter checks for exactly 1. The
     * constructor never sets it, so a newly built address has 0.
     */
    private int is_default;

    /**
     * Values are stored as given, so a null argument replaces the empty-string default and prints
     * as "null" when AddressListAdapter concatenates the parts.
     */
    public UserAddress(int id, String name, String mobile, String province, String city, String county, String address) {
        this.id = id;
        ua_name = name;
        ua_mobile = mobile;
        ua_province = province;
        ua_city = city;
        ua_county = county;
        ua_address = address;
    }

    public int getId() {
        return id;
    }

    public String getUa_name() {
        return ua_name;
    }

    public String getUa_mobile() {
        return ua_mobile;
    }

    public String getUa_province() {
        return ua_province;
    }

    public String getUa_city() {
        return ua_city;
    }

    public String getUa_county() {
        return ua_county;
    }

    public String getUa_address() {
        return ua_address;
    }

    public int getIs_default() {
        return is_default;
    }
}
