package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;
import com.mt.enterprise.R;

public class MainActivity extends BaseActivity {
    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.main_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
