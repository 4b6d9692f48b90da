/*
 * Holds one payment outcome as three fields with getters and setters; unlike the other beans
 * nothing is initialized, so both Strings are null and payStatus is false until set.
 */
package com.jp.mt.bean;

public class MiniPayResult {
    private String miniType;
    private boolean payStatus;
    private String payMoney;

    public String getMiniType() {
        return miniType;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setMiniType(String miniType) {
        this.miniType = miniType;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }
}
