package com.jp.mt.ui.goods.activity;

import android.content.Context;
import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;
import com.mt.enterprise.R;

public class GoodsActivity extends BaseActivity {
    public static void startAction(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    public static int dp2px(float dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public int getStatusBarHeight() {
        return 0;
    }

    public void showPricePanel(boolean show, String url) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
