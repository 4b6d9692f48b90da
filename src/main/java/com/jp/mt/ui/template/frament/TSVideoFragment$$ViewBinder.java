/*
 * Connects the three views of TSVideoFragment's layout to its fields through ButterKnife: the card
 * container, an image view and the JZ video player. bind looks each one up by id, casts it and
 * stores it, and unbind nulls the same three fields.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.mt.enterprise.R;

public class TSVideoFragment$$ViewBinder<T extends TSVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
    target.fl_main = finder.castView(view, R.id.fl_main, "field 'fl_main'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
  }

  @Override public void unbind(T target) {
    target.fl_main = null;
    target.iv_image = null;
    target.videoplayer = null;
  }
}
