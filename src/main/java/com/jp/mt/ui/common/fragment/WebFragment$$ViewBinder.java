/*
 * ButterKnife binder for WebFragment: bind looks up four required views in the source by id, casts
 * each to its field type and stores it in the fragment's package-private field, and unbind sets
 * the same four fields back to null. The fragment's code reads these fields, so bind has to run
 * before them.
 */
package com.jp.mt.ui.common.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jp.mt.widget.X5WebView;
import com.mt.enterprise.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The string passed with each lookup names the field, so a missing or wrongly typed view
        // reports which field failed.
        View view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
        target.tv_tips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
        view = (View) finder.findRequiredView(source, R.id.wvWebView, "field 'wvWebView'");
        target.wvWebView = (X5WebView) finder.castView(view, R.id.wvWebView, "field 'wvWebView'");
        view = (View) finder.findRequiredView(source, R.id.pbWebView, "field 'pbWebView'");
        target.pbWebView = (ProgressBar) finder.castView(view, R.id.pbWebView, "field 'pbWebView'");
        view = (View) finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
        target.rl_main = (RelativeLayout) finder.castView(view, R.id.rl_main, "field 'rl_main'");
    }

    @Override
    public void unbind(T target) {
        target.tv_tips = null;
        target.wvWebView = null;
        target.pbWebView = null;
        target.rl_main = null;
    }
}
