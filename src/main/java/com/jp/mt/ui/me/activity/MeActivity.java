/*
 * Shows the user's profile as fetched from the server. initView takes the user from the
 * application only for its id and asks InfoEditPresenter for the user. Each answer in
 * returnUserInfo sets the round head image and rebuilds one title and value row per field.
 * reloadUserInfo asks again in the same way.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.mt.enterprise.R;

/**
 * The user's profile: head and the user's fields, as the server has them.
 */
public class MeActivity extends BaseActivity<InfoEditPresenter, InfoEditModel> implements InfoEditContract.View {
    private ImageView ivHead;
    private LinearLayout llInfo;
    /**
     * Read once in initView; only its id is used, for every request.
     */
    private UserInfo user;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ((NormalTitleBar) findViewById(R.id.ntb)).setTitleText(getString(R.string.me_info));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivHead = (ImageView) findViewById(R.id.iv_head);
        llInfo = (LinearLayout) findViewById(R.id.ll_info);
        user = ((AppApplication) getApplication()).getUserInfo();
        mPresenter.getUserInfoRequest(mContext, user.getUserId());
    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {
        // A null answer leaves the page as it was.
        if (userInfo == null) {
            return;
        }
        ImageLoaderUtils.displayRound(mContext, ivHead, userInfo.getHeadimgurl());
        // Cleared first so that a second answer, such as one after reloadUserInfo, replaces the
        // six rows instead of adding six more.
        llInfo.removeAllViews();
        row(R.string.me_nick_name, userInfo.getNick_name());
        row(R.string.me_mobile, userInfo.getMobile());
        row(R.string.me_group, userInfo.getGroup_name());
        row(R.string.me_user_code, userInfo.getUser_code());
        row(R.string.me_city, userInfo.getCity());
        row(R.string.me_company, userInfo.getCompany_name());
    }

    private void row(int title, String value) {
        // Inflated against llInfo without attaching, so the row gets that parent's layout params;
        // addView then attaches it.
        View row = getLayoutInflater().inflate(R.layout.me_list_item, llInfo, false);
        ((TextView) row.findViewById(R.id.tv_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);
        llInfo.addView(row);
    }

    @Override
    public void reloadUserInfo() {
        // The same request as in initView; the answer redraws every row.
        mPresenter.getUserInfoRequest(mContext, user.getUserId());
    }

    /**
     * Part of InfoEditContract.View; this page changes nothing on payment or profile-update
     * answers.
     */
    @Override
    public void returnPayResult(String payResult) {
    }

    @Override
    public void returnUpdateUserInfo(String resultCode, String resultDesc) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }
}
