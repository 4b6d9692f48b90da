/*
 * Looks up the fragment's views in the inflated layout, casts each one to its field type and
 * stores it on the target, and sends taps on nine of those views to the target's single onClick
 * handler. bind has to run once the layout exists, because every lookup is a required lookup and
 * fails when an id is missing. unbind clears the view fields so the fragment stops holding on to
 * them. It leaves the click listeners on the views.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mt.enterprise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binder for MeFragment; the generic bound lets it also bind a subclass of the fragment.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three views that are both fields and click targets, so one lookup serves
        // both the cast and the listener.
        View view;
        // The description string names the field and method that need this id, and it is used in
        // the error raised when the id is absent.
        view = (View) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onClick'");
        target.imgLogo = (ImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // it, so a fast double tap triggers onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'onClick'");
        target.tv_username = (TextView) finder.castView(view, R.id.tv_username, "field 'tv_username'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_vip_level, "field 'tv_vip_level' and method 'onClick'");
        target.tv_vip_level = (TextView) finder.castView(view, R.id.tv_vip_level, "field 'tv_vip_level'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here on are fields only, with no listener, and each is looked up and cast
        // in a single step.
        target.tv_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'"), R.id.tv_amount, "field 'tv_amount'");
        target.tv_pre_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pre_amount, "field 'tv_pre_amount'"), R.id.tv_pre_amount, "field 'tv_pre_amount'");
        target.tv_tx_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tx_amount, "field 'tv_tx_amount'"), R.id.tv_tx_amount, "field 'tv_tx_amount'");
        target.tv_point = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_point, "field 'tv_point'"), R.id.tv_point, "field 'tv_point'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // The cast is to the RefreshLayout interface, so the layout view only has to implement it;
        // on a type mismatch castView reports the same field description.
        target.refreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.buttonBar = (ButtonBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.buttonBarLayout, "field 'buttonBar'"), R.id.buttonBarLayout, "field 'buttonBar'");
        target.scrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.toolbar_avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_avatar, "field 'toolbar_avatar'"), R.id.toolbar_avatar, "field 'toolbar_avatar'");
        target.pb_exp = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_exp, "field 'pb_exp'"), R.id.pb_exp, "field 'pb_exp'");
        target.rv_server = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_server, "field 'rv_server'"), R.id.rv_server, "field 'rv_server'");
        target.tv_user_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_code, "field 'tv_user_code'"), R.id.tv_user_code, "field 'tv_user_code'");

        ((View) finder.findRequiredView(source, R.id.iv_nc, "method 'onClick'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_vip, "method 'onClick'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        ((View) finder.findRequiredView(source, R.id.ll_wallet, "method 'onClick'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_head, "method 'onClick'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_copy_user_code, "method 'onClick'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_qrcode, "method 'onClick'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the fifteen fields that bind assigned; the views bound only for clicks have no
     * field to clear.
     */
    @Override
    public void unbind(T target) {
        target.imgLogo = null;
        target.tv_username = null;
        target.tv_vip_level = null;
        target.tv_amount = null;
        target.tv_pre_amount = null;
        target.tv_tx_amount = null;
        target.tv_point = null;
        target.toolbar = null;
        target.refreshLayout = null;
        target.buttonBar = null;
        target.scrollView = null;
        target.toolbar_avatar = null;
        target.pb_exp = null;
        target.rv_server = null;
        target.tv_user_code = null;
    }
}
