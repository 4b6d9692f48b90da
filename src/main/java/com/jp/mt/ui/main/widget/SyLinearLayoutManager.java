package com.jp.mt.ui.main.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A list laid out in full inside a NestedScrollView, which does the scrolling.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {
    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
