/*
 * Holds the app's web pages as Gson fills them from the GetAppOption data, one Item per page, with
 * keys matching the field names. Every Item starts empty, with "" for url, title and desc, so
 * callers can read them before a reply arrives.
 */
package com.jp.mt.bean;

/**
 * The app's web pages from GetAppOption (wallet url holds "{uid}"); empty until loaded.
 */
public class AppOption {
    private Item wallet = new Item();
    private Item vip = new Item();
    private Item vip_me = new Item();
    private Item newcomer = new Item();
    private Item dev_team = new Item();

    public static class Item {
        private String url = "";
        private String title = "";
        private String desc = "";

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }

    public Item getWallet() {
        return wallet;
    }

    public Item getVip() {
        return vip;
    }

    public Item getVip_me() {
        return vip_me;
    }

    public Item getNewcomer() {
        return newcomer;
    }

    public Item getDev_team() {
        return dev_team;
    }
}
