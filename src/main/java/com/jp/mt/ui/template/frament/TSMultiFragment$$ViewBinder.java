/*
 * Connects the three views of TSMultiFragment's layout to its fields through ButterKnife: bind
 * looks up each required view by id, casts it to the field's type and stores it, and unbind sets
 * the same three fields back to null so the fragment stops holding them.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.mt.enterprise.R;

public class TSMultiFragment$$ViewBinder<T extends TSMultiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
    target.fl_main = finder.castView(view, R.id.fl_main, "field 'fl_main'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    // The view with id tv_choose_image is stored in the field iv_choose_image, and the quoted
    // field name is what ButterKnife reports if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_choose_image, "field 'iv_choose_image'");
    target.iv_choose_image = finder.castView(view, R.id.tv_choose_image, "field 'iv_choose_image'");
  }

  @Override public void unbind(T target) {
    target.fl_main = null;
    target.gridView = null;
    target.iv_choose_image = null;
  }
}
