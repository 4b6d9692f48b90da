/*
 * Connects TSFourFragment's six @Bind fields to their views. bind looks up each id in source as a
 * required view, casts it and assigns the field, and unbind sets all six back to null. The ids and
 * field names must stay in step with the annotations in TSFourFragment; a missing view makes
 * findRequiredView fail, naming the quoted field.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.mt.enterprise.R;

public class TSFourFragment$$ViewBinder<T extends TSFourFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
    target.fl_main = finder.castView(view, R.id.fl_main, "field 'fl_main'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.ll_image_font, "field 'll_image_font'");
    target.ll_image_font = finder.castView(view, R.id.ll_image_font, "field 'll_image_font'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
  }

  /**
   * After unbind the fragment's view fields are null, which is why TSFourFragment's getShowFont
   * and switchImageFont check ll_image_font before using it.
   */
  @Override public void unbind(T target) {
    target.fl_main = null;
    target.gridView = null;
    target.ll_image_font = null;
    target.tv_title = null;
    target.tv_price = null;
    target.iv_qrcode = null;
  }
}
