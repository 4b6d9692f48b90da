/*
 * Wires the link fragment's frame, picture and text field to its fields by layout id. On unbind it
 * sets each field back to null, so the fragment keeps no views after its layout is gone.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.mt.enterprise.R;

public class TSLinkFragment$$ViewBinder<T extends TSLinkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails the bind here.
    view = finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
    target.fl_main = finder.castView(view, R.id.fl_main, "field 'fl_main'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.et_link, "field 'et_link'");
    target.et_link = finder.castView(view, R.id.et_link, "field 'et_link'");
  }

  @Override public void unbind(T target) {
    target.fl_main = null;
    target.iv_image = null;
    target.et_link = null;
  }
}
