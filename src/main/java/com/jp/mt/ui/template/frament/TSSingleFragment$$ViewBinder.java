/*
 * Connects the twelve views of TSSingleFragment's layout to its fields through ButterKnife. These
 * are the card container, QR code, both cover images, description, title, price, the two
 * alternative layouts, nickname, avatar and login logo. bind looks up each one as a required view
 * by id, casts it to the field's declared type (tv_intro becomes an EditText, for example) and
 * stores it on the target. unbind then nulls every one of those fields.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.mt.enterprise.R;

public class TSSingleFragment$$ViewBinder<T extends TSSingleFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails with the quoted field name in
   * its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
    target.fl_main = finder.castView(view, R.id.fl_main, "field 'fl_main'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.iv_image_single, "field 'iv_image_single'");
    target.iv_image_single = finder.castView(view, R.id.iv_image_single, "field 'iv_image_single'");
    view = finder.findRequiredView(source, R.id.ll_image_font, "field 'll_image_font'");
    target.ll_image_font = finder.castView(view, R.id.ll_image_font, "field 'll_image_font'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'll_image'");
    target.ll_image = finder.castView(view, R.id.ll_image, "field 'll_image'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.iv_login, "field 'iv_login'");
    target.iv_login = finder.castView(view, R.id.iv_login, "field 'iv_login'");
  }

  /**
   * Clearing the fields is what makes the fragment's null checks on ll_image and ll_image_font
   * return false once the view is released.
   */
  @Override public void unbind(T target) {
    target.fl_main = null;
    target.iv_qrcode = null;
    target.iv_image = null;
    target.tv_intro = null;
    target.tv_title = null;
    target.tv_price = null;
    target.iv_image_single = null;
    target.ll_image_font = null;
    target.ll_image = null;
    target.tv_nick_name = null;
    target.iv_head = null;
    target.iv_login = null;
  }
}
