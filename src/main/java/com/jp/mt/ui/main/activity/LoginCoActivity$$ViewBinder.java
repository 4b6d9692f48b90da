/*
 * Connects the views of a LoginCoActivity to its fields and click handler after its layout is
 * inflated, and clears those fields again on unbind. bind looks up each required view by id in the
 * source through the Finder, casts it to the field's type and stores it on the target. The enter
 * image and the re-input text both send their clicks to the target's single onClick method. unbind
 * only nulls the fields that bind set.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.enterprise.R;

public class LoginCoActivity$$ViewBinder<T extends com.jp.mt.ui.main.activity.LoginCoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so binding stops
    // at the first view the layout lacks.
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.iv_enter, "field 'iv_enter' and method 'onClick'");
    target.iv_enter = finder.castView(view, R.id.iv_enter, "field 'iv_enter'");
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap on the enter image does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'll_btn'");
    target.ll_btn = finder.castView(view, R.id.ll_btn, "field 'll_btn'");
    view = finder.findRequiredView(source, R.id.ll_code_input, "field 'll_code_input'");
    target.ll_code_input = finder.castView(view, R.id.ll_code_input, "field 'll_code_input'");
    view = finder.findRequiredView(source, R.id.ll_company_info, "field 'll_company_info'");
    target.ll_company_info = finder.castView(view, R.id.ll_company_info, "field 'll_company_info'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    // The tv_company_name field is bound to the view with id iv_company_name, which is the same id
    // its annotation in the Activity names.
    view = finder.findRequiredView(source, R.id.iv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.iv_company_name, "field 'tv_company_name'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    // tv_reinput gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_reinput, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_code = null;
    target.iv_enter = null;
    target.ll_btn = null;
    target.ll_code_input = null;
    target.ll_company_info = null;
    target.iv_logo = null;
    target.tv_company_name = null;
    target.ll_parent = null;
    target.iv_head = null;
    target.tv_nick_name = null;
  }
}
