package com.jp.mt.ui.me.adapter;

import android.content.Context;

import com.jp.mt.ui.me.bean.MoneyLog;

import java.util.List;

/**
 * The wallet's money log: what each entry was for, its time and amount.
 */
public class MoneyLogListAdapter extends TextListAdapter<MoneyLog> {
    public MoneyLogListAdapter(Context context, List<MoneyLog> datas) {
        super(context, datas);
    }

    @Override
    protected String[] texts(MoneyLog item) {
        return new String[]{item.getTitle(), item.getAdd_time(), item.getAmount()};
    }
}
