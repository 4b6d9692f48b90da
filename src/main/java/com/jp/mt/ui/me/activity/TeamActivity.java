/*
 * Shows the user's team through two presenters that share this activity as their view:
 * TeamPresenter pages through the members, and UserPresenter fetches the user and joins a team.
 * initView asks for the user and for page 1. The user's answer shows either the leader or the join
 * form, and a successful join fetches the user again so the form hides. Members page like an
 * endless list: the footer's LOADING status blocks new requests until returnData sets it to GONE,
 * or to THE_END after an empty page.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.adapter.TextListAdapter;
import com.jp.mt.ui.me.contract.TeamContract;
import com.jp.mt.ui.me.contract.UserContract;
import com.jp.mt.ui.me.model.TeamModel;
import com.jp.mt.ui.me.presenter.TeamPresenter;
import com.jp.mt.ui.me.presenter.UserPresenter;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * My team: the leader of the user's team (or joining one by the leader's id) above the members'
 * list, which loads page by page.
 */
public class TeamActivity extends BaseActivity<TeamPresenter, TeamModel> implements TeamContract.View, UserContract.View, View.OnClickListener {
    private IRecyclerView irc;
    private TextView tvLeader;
    private View llJoin;
    private EditText etMemberId;
    private TextListAdapter<UserInfo> mAdapter;
    /**
     * Built here rather than by BaseActivity, so initPresenter gives it its context and view by
     * hand, with no model.
     */
    private final UserPresenter userPresenter = new UserPresenter();
    /**
     * Read from the application once; its id goes with every request.
     */
    private UserInfo user;
    /** Next page of members to request. */
    private int mStartPage = 1;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, TeamActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_team_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The context is set before any request needs it.
        userPresenter.mContext = this;
        userPresenter.setVM(this, null);
    }

    @Override
    public void initView() {
        ((NormalTitleBar) findViewById(R.id.ntb)).setTitleText(getString(R.string.my_team));
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_join).setOnClickListener(this);
        tvLeader = (TextView) findViewById(R.id.tv_leader);
        llJoin = findViewById(R.id.ll_join);
        etMemberId = (EditText) findViewById(R.id.et_member_id);
        user = ((AppApplication) getApplication()).getUserInfo();
        mAdapter = new TextListAdapter<UserInfo>(this, new ArrayList<UserInfo>()) {
            @Override
            protected String[] texts(UserInfo item) {
                return new String[]{item.getNick_name(), item.getUser_code(), item.getGroup_name()};
            }
        };
        irc = (IRecyclerView) findViewById(R.id.irc);
        irc.setLayoutManager(new LinearLayoutManager(this));
        irc.setAdapter(mAdapter);
        irc.setOnLoadMoreListener(new com.aspsine.irecyclerview.OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // Only a GONE footer starts a request, so there is one page request at a time and
                // none after THE_END.
                if (irc.getStatus() == LoadMoreFooterView.Status.GONE) {
                    loadMembers();
                }
            }
        });
        userPresenter.getUserInfoRequest(mContext, user.getUserId());
        loadMembers();
    }

    private void loadMembers() {
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        // Pages of 10; mStartPage only moves on in returnData.
        mPresenter.getDataRequest(mContext, mStartPage, 10, user.getUserId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_join:
                // An empty box is sent as id 0; other text is parsed as an int.
                String memberId = etMemberId.getText().toString();
                // type 1: join the member's team
                userPresenter.joinTeam(mContext, 1, user.getUserId(), memberId.isEmpty() ? 0 : Integer.parseInt(memberId));
                break;
        }
    }

    @Override
    public void returnData(String response) {
        BaseResult<CommonList<UserInfo>> result = JsonUtils.fromJson(response,
                new TypeToken<BaseResult<CommonList<UserInfo>>>() {
                }.getType());
        List<UserInfo> list = result.getData().getList();
        // Page 1 replaces the list and later pages are appended. Example: after pages 1 and 2,
        // mStartPage is 3, and the next scroll appends page 3.
        if (mStartPage == 1) {
            mAdapter.replaceAll(list);
        } else {
            mAdapter.addAll(list);
        }
        mStartPage++;
        // an empty page ends the list
        irc.setLoadMoreStatus(list.isEmpty() ? LoadMoreFooterView.Status.THE_END : LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {
        // A parent_id of 0 means no team, so the join form shows. Otherwise the form hides and the
        // leader's nickname fills team_leader.
        boolean joined = userInfo.getParent_id() != 0;
        tvLeader.setText(joined ? getString(R.string.team_leader, userInfo.getParent_nickname()) : getString(R.string.team_none));
        llJoin.setVisibility(joined ? View.GONE : View.VISIBLE);
    }

    @Override
    public void returnJoinTeamResult(String resultCode, String resultDesc) {
        showShortToast(resultDesc);
        // Result code "1" is success; fetching the user again lets returnUserInfo show the new
        // leader and hide the form.
        if (resultCode.equals("1")) {
            userPresenter.getUserInfoRequest(mContext, user.getUserId());
        }
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }
}
