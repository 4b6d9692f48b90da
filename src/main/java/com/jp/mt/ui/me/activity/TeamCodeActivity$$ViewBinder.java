/*
 * Binds TeamCodeActivity's views and click handlers. Each view is looked up by id and cast into
 * the matching field, and the description string names that field or method in the error
 * ButterKnife raises when the view is missing. Three ids get click listeners that call back into
 * the activity. bind has to run before the activity touches any bound field. unbind clears those
 * fields afterwards.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.enterprise.R;

public class TeamCodeActivity$$ViewBinder<T extends TeamCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.toolbar, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    view = finder.findRequiredView(source, R.id.tv_company_code, "field 'tv_company_code'");
    target.tv_company_code = finder.castView(view, R.id.tv_company_code, "field 'tv_company_code'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    // tv_back, tv_download and tv_share all call the same target.onClick, which tells them apart
    // by view id. The debouncing listener drops a quick repeat click, so one tap cannot start two
    // saves or shares.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_download, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six fields are cleared. The listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.iv_logo = null;
    target.tv_company_name = null;
    target.tv_company_code = null;
    target.iv_qrcode = null;
    target.ll_main = null;
  }
}
