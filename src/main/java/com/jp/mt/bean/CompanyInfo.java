/*
 * Plain data holder with no logic: seventeen private fields, each with a getter that returns it as
 * is and a setter that replaces it. Every String field starts as the empty string and parent_id as
 * 0, so a new instance returns no nulls until a setter is given null. UserInfo extends it, so
 * these fields also come along on every UserInfo object.
 */
package com.jp.mt.bean;

public class CompanyInfo {
    /**
     * Initialized to "" rather than left null, so code reading these fields can call String
     * methods on a fresh object without a null check.
     */
    private String company_code ="";
    private String company_name="";
    private String company_logo="";
    private String server_url="";
    private String company_logo_login="";
    private String company_logo_login_font="";
    private String company_logo_index="";
    private String kf_qrcode="";
    private String mall_title="";
    private String pay_account="";
    private String product_link_title="";
    private String company_intro_url="";
    private String company_key="";
    /**
     * The one numeric field; it stays 0 until setParent_id is called, and no range is enforced.
     */
    private int parent_id=0;
    private String parent_nickname="";
    private String parent_headurl="";
    /**
     * Held as an opaque String; nothing in this class parses or checks its content.
     */
    private String power="";

    /**
     * Getters hand back the stored reference directly; Strings are immutable, so callers cannot
     * change the held value through them.
     */
    public String getCompany_code() {
        return company_code;
    }

    public String getCompany_intro_url() {
        return company_intro_url;
    }

    public String getCompany_key() {
        return company_key;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getCompany_logo_index() {
        return company_logo_index;
    }

    public String getCompany_logo_login() {
        return company_logo_login;
    }

    public String getCompany_logo_login_font() {
        return company_logo_login_font;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getKf_qrcode() {
        return kf_qrcode;
    }

    public String getMall_title() {
        return mall_title;
    }

    public String getParent_headurl() {
        return parent_headurl;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getParent_nickname() {
        return parent_nickname;
    }

    public String getPay_account() {
        return pay_account;
    }

    public String getPower() {
        return power;
    }

    public String getProduct_link_title() {
        return product_link_title;
    }

    public String getServer_url() {
        return server_url;
    }

    /**
     * Setters assign without validation or trimming, so passing null replaces the empty-string
     * default and later getters return null.
     */
    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setCompany_intro_url(String company_intro_url) {
        this.company_intro_url = company_intro_url;
    }

    public void setCompany_key(String company_key) {
        this.company_key = company_key;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public void setCompany_logo_index(String company_logo_index) {
        this.company_logo_index = company_logo_index;
    }

    public void setCompany_logo_login(String company_logo_login) {
        this.company_logo_login = company_logo_login;
    }

    public void setCompany_logo_login_font(String company_logo_login_font) {
        this.company_logo_login_font = company_logo_login_font;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setKf_qrcode(String kf_qrcode) {
        this.kf_qrcode = kf_qrcode;
    }

    public void setMall_title(String mall_title) {
        this.mall_title = mall_title;
    }

    public void setParent_headurl(String parent_headurl) {
        this.parent_headurl = parent_headurl;
    }

    /**
     * Accepts any int, including negatives.
     */
    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_nickname(String parent_nickname) {
        this.parent_nickname = parent_nickname;
    }

    public void setPay_account(String pay_account) {
        this.pay_account = pay_account;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setProduct_link_title(String product_link_title) {
        this.product_link_title = product_link_title;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }
}
