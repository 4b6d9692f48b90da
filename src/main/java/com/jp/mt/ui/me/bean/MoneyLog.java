package com.jp.mt.ui.me.bean;

/**
 * One wallet entry: what it was for, when, and the signed amount as the server writes it.
 */
public class MoneyLog {
    private String title = "";
    private String add_time = "";
    private String amount = "";

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAmount() {
        return amount;
    }
}
