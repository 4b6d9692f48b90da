package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.mt.enterprise.R;

/**
 * The launcher: the saved user (restored by AppApplication) goes to the home screen, anyone else
 * to login. Logout empties the user (userId -1) and comes back here.
 */
public class SplashActivity extends BaseActivity {
    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.splash_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        UserInfo user = ((AppApplication) getApplication()).getUserInfo();
        if (user != null && user.getUserId() > 0) {
            MainActivity.startAction(this);
        } else {
            LoginActivity.startAction(this);
        }
        finish();
    }
}
