package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;
import com.mt.enterprise.R;

public class BrandActivity extends BaseActivity {
    public static void startAction(Context context, String brandJson) {
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra("brand", brandJson);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.brand_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
