/*
 * Customer service screen: it shows a QR image whose URL comes from AppConfig.kfQrcode and, from
 * the copy button, passes a fixed account string to WeChatUtils.copy and then asks whether to open
 * WeChat.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.b.AppConfig;
import com.jp.mt.e.WeChatUtils;
import com.jp.mt.e.StatusBarUtils;
import com.mt.enterprise.R;

public class KfActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, KfActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.kf_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Passing null as the view leaves the title bar to draw under the translucent status bar.
        StatusBarUtils.setTranslucentForView(KfActivity.this, null, false);
        ntb.setTitleText("客服");
        // LoginActivity.loginOk sets kfQrcode from the login response, so before any login in this
        // process the image shows whatever AppConfig starts with.
        ImageLoaderUtils.display(mContext, iv_qrcode, AppConfig.kfQrcode);
    }


    @Override
    @OnClick({R.id.tv_back, R.id.tv_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_copy:
                WeChatUtils.copy(mContext, "kf_example_account");
                // The prompt is shown after the copy, so the account is already copied by the time
                // the user decides whether to open WeChat.
                WeChatUtils.showGoWeChatDialog(mContext, "客服微信号已复制\n是否前往微信添加客服微信？");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
