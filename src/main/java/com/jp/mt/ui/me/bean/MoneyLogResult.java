package com.jp.mt.ui.me.bean;

import java.util.List;

/**
 * A page of the money log: {rowCount: "<all entries>", list: [...]}, without the result envelope.
 */
public class MoneyLogResult {
    private String rowCount;
    private List<MoneyLog> list;

    public String getRowCount() {
        return rowCount;
    }

    public List<MoneyLog> getList() {
        return list;
    }
}
