/*
 * Shows one goods' detail page. initView makes the status bar transparent and sets up the title
 * bar, then loadGoods posts GetGoodsInfo; on result code 1 it puts a GoodsInfoFragment built from
 * the raw response into fl_content and selects tab 1. The fragment reports scrolling through
 * onFragmentInteraction, and the ratio of scroll to banner height sets the alpha of the bar's
 * background and tabs. Tabs change by click or by a SWITCH_GOODS_TAB event on mRxManager,
 * scrolling the fragment's rv view. A price panel with its own web view opens through
 * showPricePanel; its back button or the back key closes it, and a full-screen video gets the back
 * key first.
 */
package com.jp.mt.ui.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.e.StatusBarUtils;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.fragment.GoodsInfoFragment;
import com.jp.mt.widget.X5WebView;
import com.mt.enterprise.R;

import rx.functions.Action1;

/**
 * A goods' detail page (GoodsInfoFragment) under a title bar that grows opaque as the banner
 * scrolls away; its tabs jump to the goods (1) or its comments (2). The price panel shows the
 * goods' price page.
 */
public class GoodsActivity extends BaseActivity implements GoodsInfoFragment.OnFragmentInteractionListener, View.OnClickListener {
    private View ll_title_bar;
    private TextView tv_tab_goods;
    private TextView tv_tab_comment;
    private View tv_panel_back;
    private View ll_price_panel;
    private X5WebView wvWebView;
    /**
     * A single drawable is kept as the title bar's background, so setTitleAlpha can fade it
     * without replacing it; it starts white.
     */
    private final ColorDrawable titleBackground = new ColorDrawable(Color.WHITE);

    public static void startAction(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus 0.5 gives 28 px. It reads
     * the system resources, not the activity's.
     */
    public static int dp2px(float dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when that id is not found.
     */
    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The panel and its back button change visibility together. A URL is loaded only when showing,
     * so hiding leaves the last page in the web view.
     */
    public void showPricePanel(boolean show, String url) {
        tv_panel_back.setVisibility(show ? View.VISIBLE : View.GONE);
        ll_price_panel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            wvWebView.loadUrl(url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // With a transparent status bar the content extends underneath it, which is why the title
        // bar is padded by the status bar height below.
        StatusBarUtils.setTransparent(this);
        ll_title_bar = findViewById(R.id.ll_title_bar);
        tv_tab_goods = (TextView) findViewById(R.id.tv_tab_goods);
        tv_tab_comment = (TextView) findViewById(R.id.tv_tab_comment);
        tv_panel_back = findViewById(R.id.tv_panel_back);
        ll_price_panel = findViewById(R.id.ll_price_panel);
        wvWebView = (X5WebView) findViewById(R.id.wvWebView);
        wvWebView.getSettings().setJavaScriptEnabled(true);
        ll_title_bar.setPadding(0, getStatusBarHeight(), 0, 0);
        ll_title_bar.setBackground(titleBackground);
        // Starts fully transparent, so the banner shows through until the user scrolls.
        setTitleAlpha(0);
        for (int id : new int[]{R.id.tv_back, R.id.tv_tab_goods, R.id.tv_tab_comment, R.id.tv_panel_back}) {
            findViewById(id).setOnClickListener(this);
        }
        // Other components can post a tab number here; its toString must parse as an int, or
        // parseInt throws.
        mRxManager.on(AppConstants.SWITCH_GOODS_TAB, new Action1<Object>() {
            @Override
            public void call(Object tab) {
                switchTab(Integer.parseInt(tab.toString()));
            }
        });
        // A missing goodsId defaults to 0, which is still sent to the server.
        loadGoods(getIntent().getIntExtra("goodsId", 0));
    }

    private void loadGoods(int goodsId) {
        RequestParams params = new RequestParams();
        params.put("key", AppConfig.companyKey);
        params.put("goods_id", "" + goodsId);
        params.put("userId", "" + ((AppApplication) getApplication()).getUserInfo().getUserId());
        HttpClient.getInstance(this).post(this, "GetGoodsInfo", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                BaseResult<ProductInfo> result = JsonUtils.fromJson(content,
                        new TypeToken<BaseResult<ProductInfo>>() {
                        }.getType());
                // On a failed result the content area stays empty and no tab is selected.
                if (result.getResultCode() != 1) {
                    showTopMsg(result.getResultDesc());
                    return;
                }
                GoodsInfoFragment fragment = new GoodsInfoFragment();
                Bundle args = new Bundle();
                // The fragment receives the raw response string, not the parsed ProductInfo.
                args.putString("productInfo", content);
                fragment.setArguments(args);
                // commitAllowingStateLoss lets the replace go through even if the response arrives
                // after the activity has saved its state.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
                // Marks the goods tab and scrolls to the top; if rv is not attached yet, switchTab
                // returns after setting the selection.
                switchTab(1);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                showTopMsg(getString(R.string.common_load_error));
            }
        });
    }

    /** The bar and its tabs show as far as the banner has scrolled away. */
    @Override
    public void onFragmentInteraction(Uri uri) {
        // Both query parameters must be present and numeric, or parseFloat throws.
        float scrollY = Float.parseFloat(uri.getQueryParameter("rv_scrollY"));
        float bannerHeight = Float.parseFloat(uri.getQueryParameter("banner_height"));
        // The ratio is capped at 1: scrollY 150 with a banner of 300 gives 0.5, and scrollY 450
        // gives 1. A zero or negative banner height makes the bar fully opaque.
        setTitleAlpha(bannerHeight > 0 ? Math.min(1f, scrollY / bannerHeight) : 1f);
    }

    private void setTitleAlpha(float alpha) {
        // The alpha is truncated to an int: 0.5 times 255 is 127.5, which becomes 127.
        titleBackground.setAlpha((int) (alpha * 255));
        tv_tab_goods.setAlpha(alpha);
        tv_tab_comment.setAlpha(alpha);
    }

    /** Tab 1 scrolls the page to the top, tab 2 to the comments. */
    private void switchTab(int tab) {
        // The tab's selection is set before the null check below, so it changes even when there is
        // nothing to scroll.
        tv_tab_goods.setSelected(tab == 1);
        tv_tab_comment.setSelected(tab == 2);
        View page = findViewById(R.id.rv);
        // rv lives inside the fragment, so before the fragment is added there is nothing to
        // scroll.
        if (page == null) {
            return;
        }
        int y = 0;
        if (tab == 2) {
            // Sums getTop up the parent chain from the comment count view to rv, which gives its
            // offset inside rv: tops of 40 and 1200 give 1240. tv_comment_count must be a
            // descendant of rv for this walk to reach it.
            for (View v = findViewById(R.id.tv_comment_count); v != page; v = (View) v.getParent()) {
                y += v.getTop();
            }
            // Subtracting the title bar's height keeps the comments below the overlaying bar: 1240
            // minus a 200 px bar scrolls to 1040.
            y -= ll_title_bar.getHeight();
        }
        page.scrollTo(0, y);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tab_goods:
                switchTab(1);
                break;
            case R.id.tv_tab_comment:
                switchTab(2);
                break;
            case R.id.tv_panel_back:
                // The empty URL is never used, because hiding does not load anything.
                showPricePanel(false, "");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A video in full screen handles back first; only if it declines does the panel or the
        // activity get it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        if (ll_price_panel.getVisibility() == View.VISIBLE) {
            showPricePanel(false, "");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video whenever the page is paused.
        JZVideoPlayer.releaseAllVideos();
    }
}
