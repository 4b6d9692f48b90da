/*
 * Fills LoginActivity's eleven view fields and registers six debounced click listeners, all of
 * which forward to the same onClick. Every lookup uses findRequiredView, so the layout must
 * contain each id or binding fails. btn_login and tv_panel_back are both fields and click targets:
 * each is looked up once, cast into its field and then given a listener. ll_btn, ll_other,
 * tv_close and tv_ok are click targets only and are never stored. unbind clears the fields but
 * leaves all six listeners on their views.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jp.mt.widget.X5WebView;
import com.mt.enterprise.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.et_account = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_account, "field 'et_account'"), R.id.et_account, "field 'et_account'");
        target.et_pwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'"), R.id.et_pwd, "field 'et_pwd'");
        target.et_code = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
        // The description names both the field and the method, so a missing-view error covers both
        // uses of this id.
        View view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
        target.btn_login = (Button) finder.castView(view, R.id.btn_login, "field 'btn_login'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ll_login = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_login, "field 'll_login'"), R.id.ll_login, "field 'll_login'");
        target.iv_mt_man = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_mt_man, "field 'iv_mt_man'"), R.id.iv_mt_man, "field 'iv_mt_man'");
        target.iv_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'"), R.id.iv_logo, "field 'iv_logo'");
        target.iv_title = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'"), R.id.iv_title, "field 'iv_title'");
        // tv_panel_back gets a listener, but LoginActivity.onClick has no case for its id, so taps
        // on it are caught and then do nothing.
        view = (View) finder.findRequiredView(source, R.id.tv_panel_back, "field 'tv_panel_back' and method 'onClick'");
        target.tv_panel_back = (TextView) finder.castView(view, R.id.tv_panel_back, "field 'tv_panel_back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ll_xy_panel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_xy_panel, "field 'll_xy_panel'"), R.id.ll_xy_panel, "field 'll_xy_panel'");
        // castView fails if the view under wvWebView is not an X5WebView, since LoginActivity
        // loads the agreement page into it.
        target.wvWebView = (X5WebView) finder.castView((View) finder.findRequiredView(source, R.id.wvWebView, "field 'wvWebView'"), R.id.wvWebView, "field 'wvWebView'");
        // ll_btn starts WeChat login in LoginActivity.onClick.
        view = (View) finder.findRequiredView(source, R.id.ll_btn, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // ll_other shows or hides the phone login form.
        view = (View) finder.findRequiredView(source, R.id.ll_other, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_close closes the login screen without saving agreement.
        view = (View) finder.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_ok saves agreement and hides the agreement panel.
        view = (View) finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.et_account = null;
        target.et_pwd = null;
        target.et_code = null;
        target.btn_login = null;
        target.ll_login = null;
        target.iv_mt_man = null;
        target.iv_logo = null;
        target.iv_title = null;
        target.tv_panel_back = null;
        target.ll_xy_panel = null;
        target.wvWebView = null;
    }
}
