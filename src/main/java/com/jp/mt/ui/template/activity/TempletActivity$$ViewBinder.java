/*
 * Binds the activity's fields and click handlers to views in its inflated layout. bind() looks up
 * each view by ID, casts it to the field's declared type and stores it on the target. For the
 * views that have a click handler, it also attaches a debouncing listener that forwards to
 * target.onClick. unbind() clears the same fields so the views can be released once the activity
 * no longer needs them.
 */
package com.jp.mt.ui.template.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.enterprise.R;

public class TempletActivity$$ViewBinder<T extends TempletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder knows how to search it. Every
   * lookup is a required one, so if the layout lacks any of these IDs, binding stops with an
   * exception that carries the description string given for that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field follows the same two steps: find the view, then cast it to the field's type. A
    // layout view whose class does not fit the field makes castView fail with the same
    // description.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_template_list, "field 'rv_template_list'");
    target.rv_template_list = finder.castView(view, R.id.rv_template_list, "field 'rv_template_list'");
    view = finder.findRequiredView(source, R.id.ll_mode, "field 'll_mode'");
    target.ll_mode = finder.castView(view, R.id.ll_mode, "field 'll_mode'");
    view = finder.findRequiredView(source, R.id.ll_share_content, "field 'll_share_content'");
    target.ll_share_content = finder.castView(view, R.id.ll_share_content, "field 'll_share_content'");
    view = finder.findRequiredView(source, R.id.tv_fold, "field 'tv_fold'");
    target.tv_fold = finder.castView(view, R.id.tv_fold, "field 'tv_fold'");
    view = finder.findRequiredView(source, R.id.rv_mode, "field 'rv_mode'");
    target.rv_mode = finder.castView(view, R.id.rv_mode, "field 'rv_mode'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    // A view that is both a field and a click target is looked up once. That one View then
    // receives the listener, so the description names both uses.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass. A quick double tap on share therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sb_image_font, "field 'sb_image_font'");
    target.sb_image_font = finder.castView(view, R.id.sb_image_font, "field 'sb_image_font'");
    view = finder.findRequiredView(source, R.id.tv_show_font, "field 'tv_show_font'");
    target.tv_show_font = finder.castView(view, R.id.tv_show_font, "field 'tv_show_font'");
    view = finder.findRequiredView(source, R.id.ll_download, "field 'll_download' and method 'onClick'");
    target.ll_download = finder.castView(view, R.id.ll_download, "field 'll_download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_short_url, "field 'tv_short_url'");
    target.tv_short_url = finder.castView(view, R.id.tv_short_url, "field 'tv_short_url'");
    view = finder.findRequiredView(source, R.id.tv_mode_source, "field 'tv_mode_source'");
    target.tv_mode_source = finder.castView(view, R.id.tv_mode_source, "field 'tv_mode_source'");
    view = finder.findRequiredView(source, R.id.ll_price_panel, "field 'll_price_panel'");
    target.ll_price_panel = finder.castView(view, R.id.ll_price_panel, "field 'll_price_panel'");
    view = finder.findRequiredView(source, R.id.tv_panel_back, "field 'tv_panel_back'");
    target.tv_panel_back = finder.castView(view, R.id.tv_panel_back, "field 'tv_panel_back'");
    view = finder.findRequiredView(source, R.id.wvWebView, "field 'wvWebView'");
    target.wvWebView = finder.castView(view, R.id.wvWebView, "field 'wvWebView'");
    view = finder.findRequiredView(source, R.id.et_markup, "field 'et_markup'");
    target.et_markup = finder.castView(view, R.id.et_markup, "field 'et_markup'");
    view = finder.findRequiredView(source, R.id.ll_markup, "field 'll_markup' and method 'onClick'");
    target.ll_markup = finder.castView(view, R.id.ll_markup, "field 'll_markup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no field on the target and exist here only to receive the shared onClick
    // handler, so nothing is stored for them.
    view = finder.findRequiredView(source, R.id.ll_fold, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each of the 18 fields set in bind. Listeners are left on the views themselves; they go
   * away with the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rv_template_list = null;
    target.ll_mode = null;
    target.ll_share_content = null;
    target.tv_fold = null;
    target.rv_mode = null;
    target.et_content = null;
    target.tv_share = null;
    target.sb_image_font = null;
    target.tv_show_font = null;
    target.ll_download = null;
    target.tv_short_url = null;
    target.tv_mode_source = null;
    target.ll_price_panel = null;
    target.tv_panel_back = null;
    target.wvWebView = null;
    target.et_markup = null;
    target.ll_markup = null;
  }
}
