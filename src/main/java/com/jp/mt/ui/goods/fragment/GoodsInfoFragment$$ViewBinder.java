/*
 * Copies view references from the goods info layout into GoodsInfoFragment's fields and wires four
 * clickable views to the fragment's onClick. bind must run after the fragment's view exists. Each
 * lookup goes through finder.findRequiredView on the source, which fails with the quoted
 * description if an id is absent, and castView then casts the view to the field's declared type.
 * unbind reverses only the field assignments, setting each bound field to null; the click
 * listeners stay attached to the views. The fragment declares the same ids with @Bind and
 * @OnClick, so both lists must change together.
 */
package com.jp.mt.ui.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JZVideoPlayerStandard;

import com.lzy.widget.vertical.VerticalScrollView;
import com.mt.enterprise.R;
import com.youth.banner.Banner;

/**
 * Generic over T so that subclasses of GoodsInfoFragment can use the same binding. Every field it
 * writes has no access modifier on the fragment, which is why this class must live in the same
 * package.
 */
public class GoodsInfoFragment$$ViewBinder<T extends GoodsInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only holds the latest view long enough to cast
    // it or attach a listener.
    View view;
    // The third argument only describes the binding, for the error raised when the id is missing
    // or the view has an unexpected type.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ll_banner, "field 'll_banner'");
    target.ll_banner = finder.castView(view, R.id.ll_banner, "field 'll_banner'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'll_video'");
    target.ll_video = finder.castView(view, R.id.ll_video, "field 'll_video'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_income_dl, "field 'tv_income_dl'");
    target.tv_income_dl = finder.castView(view, R.id.tv_income_dl, "field 'tv_income_dl'");
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock'");
    target.iv_lock = finder.castView(view, R.id.iv_lock, "field 'iv_lock'");
    view = finder.findRequiredView(source, R.id.tv_income_txt, "field 'tv_income_txt'");
    target.tv_income_txt = finder.castView(view, R.id.tv_income_txt, "field 'tv_income_txt'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'");
    target.tv_introduce = finder.castView(view, R.id.tv_introduce, "field 'tv_introduce'");
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'tv_remind'");
    target.tv_remind = finder.castView(view, R.id.tv_remind, "field 'tv_remind'");
    view = finder.findRequiredView(source, R.id.tv_spce, "field 'tv_spce'");
    target.tv_spce = finder.castView(view, R.id.tv_spce, "field 'tv_spce'");
    view = finder.findRequiredView(source, R.id.tv_deliver_time, "field 'tv_deliver_time'");
    target.tv_deliver_time = finder.castView(view, R.id.tv_deliver_time, "field 'tv_deliver_time'");
    view = finder.findRequiredView(source, R.id.tv_forward, "field 'tv_forward'");
    target.tv_forward = finder.castView(view, R.id.tv_forward, "field 'tv_forward'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tv_sales'");
    target.tv_sales = finder.castView(view, R.id.tv_sales, "field 'tv_sales'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
    target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
    view = finder.findRequiredView(source, R.id.rv_tuijian, "field 'rv_tuijian'");
    target.rv_tuijian = finder.castView(view, R.id.rv_tuijian, "field 'rv_tuijian'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tv_comment_content'");
    target.tv_comment_content = finder.castView(view, R.id.tv_comment_content, "field 'tv_comment_content'");
    view = finder.findRequiredView(source, R.id.iv_brand_image, "field 'iv_brand_image'");
    target.iv_brand_image = finder.castView(view, R.id.iv_brand_image, "field 'iv_brand_image'");
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tv_brand_name'");
    target.tv_brand_name = finder.castView(view, R.id.tv_brand_name, "field 'tv_brand_name'");
    view = finder.findRequiredView(source, R.id.tv_brand_goods, "field 'tv_brand_goods'");
    target.tv_brand_goods = finder.castView(view, R.id.tv_brand_goods, "field 'tv_brand_goods'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.ll_remind, "field 'll_remind'");
    target.ll_remind = finder.castView(view, R.id.ll_remind, "field 'll_remind'");
    view = finder.findRequiredView(source, R.id.iv_brand_self, "field 'iv_brand_self'");
    target.iv_brand_self = finder.castView(view, R.id.iv_brand_self, "field 'iv_brand_self'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    // tv_vip is the only id that is both a field and a click target, so its description names
    // both. The listener is set on the same view that was just cast into the field.
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onClick'");
    target.tv_vip = finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession. doClick
    // passes the clicked view on so that the fragment's switch on getId can tell the four sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_live, "field 'll_live'");
    target.ll_live = finder.castView(view, R.id.ll_live, "field 'll_live'");
    view = finder.findRequiredView(source, R.id.tv_live_desc, "field 'tv_live_desc'");
    target.tv_live_desc = finder.castView(view, R.id.tv_live_desc, "field 'tv_live_desc'");
    view = finder.findRequiredView(source, R.id.iv_live, "field 'iv_live'");
    target.iv_live = finder.castView(view, R.id.iv_live, "field 'iv_live'");
    // ll_brand, tv_comment_more and ll_new have no fields; they are looked up only to receive the
    // shared onClick handler. They are still required, so a layout without them fails here.
    view = finder.findRequiredView(source, R.id.ll_brand, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.banner = null;
    target.ll_banner = null;
    target.ll_video = null;
    target.ll_top = null;
    target.tv_price = null;
    target.tv_income_dl = null;
    target.iv_lock = null;
    target.tv_income_txt = null;
    target.tv_title = null;
    target.tv_introduce = null;
    target.tv_remind = null;
    target.tv_spce = null;
    target.tv_deliver_time = null;
    target.tv_forward = null;
    target.tv_sales = null;
    target.tv_comment_count = null;
    target.rv_tuijian = null;
    target.ll_comment = null;
    target.iv_head = null;
    target.tv_nick_name = null;
    target.tv_comment_content = null;
    target.iv_brand_image = null;
    target.tv_brand_name = null;
    target.tv_brand_goods = null;
    target.videoplayer = null;
    target.ll_remind = null;
    target.iv_brand_self = null;
    target.tv_tips = null;
    target.tv_vip = null;
    target.ll_live = null;
    target.tv_live_desc = null;
    target.iv_live = null;
  }
}
