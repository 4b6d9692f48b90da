/*
 * Shows the user's wallet: a header with amount, deposit amount, nickname and avatar above a paged
 * list of money logs. onResume and pull-to-refresh call loadUserInfo, which resets to page 1 and
 * marks the next result as a refresh. The presenter answers with returnUserInfo, which fills the
 * header and then requests the logs. returnData either replaces or appends the page and advances
 * the page counter. Load-more clears the refresh flag first, so its page is appended.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.adapter.MoneyLogListAdapter;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.ui.me.contract.WalletContract;
import com.jp.mt.ui.me.model.WalletModel;
import com.jp.mt.ui.me.presenter.WalletPresenter;
import com.jp.mt.ui.me.widget.WalletHeaderView;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity<WalletPresenter, WalletModel> implements WalletContract.View, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.irc)
    IRecyclerView irc;
    WalletHeaderView mWalletHeaderView;

    @Bind(R.id.circleEt)
    EditText circleEt;
    @Bind(R.id.sendIv)
    ImageView sendIv;

    private MoneyLogListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<MoneyLog> datas = new ArrayList<>();

    private AppApplication application;
    /**
     * The next page to request. loadUserInfo resets it to 1, and returnData adds one for every
     * non-null page.
     */
    private int mStartPage = 1;

    /**
     * The last amount seen by returnUserInfo, and 0 until user info arrives.
     */
    private float money = 0;

    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading(String title) {
        // unbind sets loadedTip to null, so each loading-state method checks it first.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {

        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setTips(msg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_wallet_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        ntb.setTitleText(getString(R.string.my_wallet));
        ntb.setRightTitle(getString(R.string.get_money));

        // The right title opens WalletGetMoneyActivity. returnUserInfo sets it visible when user
        // info arrives.
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletGetMoneyActivity.startAction(mContext);
            }
        });

        mWalletHeaderView = new WalletHeaderView(this);
        irc.addHeaderView(mWalletHeaderView);
        mAdapter = new MoneyLogListAdapter(this, datas);
        mAdapter.openLoadAnimation(new com.aspsine.irecyclerview.animation.ScaleInAnimation());
        linearLayoutManager = new LinearLayoutManager(this);

        irc.setLayoutManager(linearLayoutManager);
        irc.setAdapter(mAdapter);

        irc.setOnRefreshListener(new com.aspsine.irecyclerview.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts again from page 1 through loadUserInfo, so the header is reloaded
                // before the first page of logs.
                irc.setRefreshing(true);
                loadUserInfo();
            }
        });

        irc.setOnLoadMoreListener(new com.aspsine.irecyclerview.OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // The guard blocks a second request while one is loading and any request once the
                // end footer shows. setRefresh(false) makes returnData append the page.
                if (irc.getStatus() != LoadMoreFooterView.Status.LOADING &&
                        irc.getStatus() != LoadMoreFooterView.Status.THE_END) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                    mAdapter.getPageBean().setRefresh(false);
                    loadMoneyLogsData();
                }
            }
        });


        irc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int absDy = Math.abs(dy);
                int touchSlop = ViewConfiguration.getTouchSlop();
            }
        });
    }

    private void loadMoneyLogsData() {
        UserInfo info = application.getUserInfo();
        // Each page holds 10 entries, and mStartPage chooses which page.
        mPresenter.getDataRequest(mContext, mStartPage, 10, info.getUserId());
    }

    @Override
    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from the first page.
        showLoading(getString(R.string.loading));
        loadUserInfo();
    }

    private void loadUserInfo() {
        UserInfo info = application.getUserInfo();
        // The page is reset and refresh is marked before the request, so the first page that comes
        // back replaces the list instead of being appended.
        mStartPage = 1;
        mAdapter.getPageBean().setRefresh(true);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        mPresenter.getUserInfoRequest(mContext, info.getUserId());
    }

    @Override
    public void reloadUserInfo() {

    }

    @Override
    public void returnData(List<MoneyLog> data, int total) {
        if (data != null) {
            // Example with total 25: the refresh gets 10 rows and moves to page 2, and a load-more
            // adds 10 and moves to page 3. The next one brings the adapter's count to 25, so toEnd
            // shows the end footer.
            mStartPage++;
            // When isRefresh() is true the page replaces the list; otherwise it is appended.
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                mAdapter.replaceAll(data);
                if (data.size() > 0) {
                    if (mAdapter.getItemCount() >= total) {
                        toEnd();
                    }
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    // An empty first page hides the footer and shows the empty state in loadedTip.
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (data.size() > 0) {
                    mAdapter.addAll(data);
                    if (mAdapter.getItemCount() >= total) {
                        toEnd();
                    }
                } else {
                    // An empty appended page also means there is nothing more to load.
                    toEnd();
                }
            }
        } else {
            // A null result ends the loading footer; in the replacing branch it also stops the
            // refresh and shows the empty tip.
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            ntb.setRightTitleVisibility(true);
            money = userInfo.getAmount();
            mWalletHeaderView.setData(userInfo.getAmount() + "", userInfo.getDeposit_amount() + "", userInfo.getNick_name(), userInfo.getHeadimgurl());
        }
        // The logs are requested even when userInfo is null. This chains the log request after the
        // header request.
        loadMoneyLogsData();
    }

    // 显示没更多了的状态
    private void toEnd() {
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }
}
