package com.jp.mt.ui.common.activity;

import android.content.Context;
import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;
import com.mt.enterprise.R;

public class WebActivity extends BaseActivity {
    public static void startAction(Context context, String url, String title, boolean flag, String json) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.web_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
