package com.jp.mt.ui.common.listener;

import android.widget.ImageView;

/**
 * The goods row's action bar: the add (forward) button of a goods.
 */
public interface GoodsBarListener {
    void onAddShoppingCart(int goodsId, ImageView imageView);
}
