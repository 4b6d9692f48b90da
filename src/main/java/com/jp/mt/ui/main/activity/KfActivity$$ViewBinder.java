/*
 * Fills KfActivity's title bar and QR image fields and routes clicks on the back and copy views to
 * the activity's onClick. Each listener is a ButterKnife DebouncingOnClickListener, so a quick
 * second tap is dropped. unbind clears only the two fields and leaves both listeners in place.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.enterprise.R;

public class KfActivity$$ViewBinder<T extends KfActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ntb = (NormalTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
        target.iv_qrcode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'"), R.id.iv_qrcode, "field 'iv_qrcode'");
        // tv_back and tv_copy are only click targets, not fields, so the local view variable is
        // reused for each one.
        View view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ntb = null;
        target.iv_qrcode = null;
    }
}
