/*
 * Binds WalletActivity's title bar, list, loading tip, text field and send icon by id, and wires
 * tv_back to the activity's onClick. bind must run before the activity uses these fields. unbind
 * sets them back to null, which is why the activity's loading methods check loadedTip before using
 * it.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.enterprise.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'circleEt'");
    target.circleEt = finder.castView(view, R.id.circleEt, "field 'circleEt'");
    view = finder.findRequiredView(source, R.id.sendIv, "field 'sendIv'");
    target.sendIv = finder.castView(view, R.id.sendIv, "field 'sendIv'");
    // tv_back gets a debounced listener but is not stored in a field.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;
    target.circleEt = null;
    target.sendIv = null;
  }
}
