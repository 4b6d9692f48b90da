/*
 * Binds the activity's views by resource id. bind looks up and casts the title bar, the demo image
 * and the QR-code image into the target's fields. It also routes clicks on the QR-code image and
 * on the back view to target.onClick through debouncing listeners. unbind clears the three fields
 * again.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.enterprise.R;

public class WxMoneyCodeActivity$$ViewBinder<T extends WxMoneyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = (NormalTitleBar) finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.iv_demo, "field 'iv_demo'");
    target.iv_demo = (ImageView) finder.castView(view, R.id.iv_demo, "field 'iv_demo'");
    // The QR-code image is looked up under R.id.tv_wx_money_qrcode, so this one view both fills
    // iv_wx_money_qrcode and gets the click handler below.
    view = finder.findRequiredView(source, R.id.tv_wx_money_qrcode, "field 'iv_wx_money_qrcode' and method 'onClick'");
    target.iv_wx_money_qrcode = (ImageView) finder.castView(view, R.id.tv_wx_money_qrcode, "field 'iv_wx_money_qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ntb = null;
    target.iv_demo = null;
    target.iv_wx_money_qrcode = null;
  }
}
