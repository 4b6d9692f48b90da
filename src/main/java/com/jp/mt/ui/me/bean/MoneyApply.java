/*
 * Holds one withdrawal application as read-only strings: bank, card number, amount, status wording
 * and time. Every field starts as an empty string rather than null.
 */
package com.jp.mt.ui.me.bean;

/**
 * A withdrawal application and its state as the server words it.
 */
public class MoneyApply {
    private String card_bank = "";
    private String card_no = "";
    private String amounts = "";
    private String status = "";
    private String add_time = "";

    public String getCard_bank() {
        return card_bank;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getAmounts() {
        return amounts;
    }

    public String getStatus() {
        return status;
    }

    public String getAdd_time() {
        return add_time;
    }
}
