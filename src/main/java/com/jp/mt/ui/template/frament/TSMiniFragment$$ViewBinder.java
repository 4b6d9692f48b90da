/*
 * Wires the goods card fragment's frame, cover, title, description and code image to its fields by
 * layout id, each one required. Unbind sets all five back to null so no view outlives the layout.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.mt.enterprise.R;

public class TSMiniFragment$$ViewBinder<T extends TSMiniFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
    target.fl_main = finder.castView(view, R.id.fl_main, "field 'fl_main'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    // iv_qrcode is later filled by show with the code of the goods' sale page.
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
  }

  @Override public void unbind(T target) {
    target.fl_main = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.iv_qrcode = null;
  }
}
