/*
 * Connects the image viewer's layout to its activity. It looks up each required view by id, stores
 * four of them in the activity's fields, and sends taps on five buttons to the activity's single
 * onClick, which tells them apart by view id. bind must run before those fields are read, and
 * unbind clears them.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mt.enterprise.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShowImagePagerActivity$$ViewBinder<T extends com.jp.mt.ui.main.activity.ShowImagePagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when bind runs if the id is missing from the layout, so a renamed id
    // shows up as soon as the screen opens rather than later as a null field.
    view = finder.findRequiredView(source, R.id.menu_red, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu_red, "field 'menu'");
    view = finder.findRequiredView(source, R.id.fab_goods, "field 'fab_goods' and method 'onClick'");
    target.fab_goods = finder.castView(view, R.id.fab_goods, "field 'fab_goods'");
    // Butter Knife's debouncing listener ignores a further click that arrives before the previous
    // one has been handled, so a quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_del, "field 'fab_del' and method 'onClick'");
    target.fab_del = finder.castView(view, R.id.fab_del, "field 'fab_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_up, "field 'fab_up' and method 'onClick'");
    target.fab_up = finder.castView(view, R.id.fab_up, "field 'fab_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The download and share buttons get only a listener and no field, so the activity cannot
    // change their visibility.
    view = finder.findRequiredView(source, R.id.fab_dowload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay on the views and still point at the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.menu = null;
    target.fab_goods = null;
    target.fab_del = null;
    target.fab_up = null;
  }
}
