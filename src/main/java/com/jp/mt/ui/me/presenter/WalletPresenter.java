/*
 * Feeds the wallet screen with a paged money-log list and the user's profile, each requested by
 * posting AppConfig.companyKey and the user id to an endpoint. The list reply is parsed into
 * MoneyLogResult and split into its list and a numeric row count for the view. The profile is
 * parsed straight into UserInfo. onStart registers the reload subscription, so reload events reach
 * this view only after it has run.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.app.AppConstants;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.ui.me.bean.MoneyLogResult;
import com.jp.mt.ui.me.contract.WalletContract;

import java.util.List;

import rx.functions.Action1;

public class WalletPresenter extends WalletContract.Presenter {

    /**
     * Unlike the other list requests in these presenters, the page goes out as "page" along with
     * an explicit pageSize, so index 2 with pageSize 20 sends page "2" and pageSize "20".
     */
    @Override
    public void getDataRequest(Context context, int index, int pageSize, int user_id) {

        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("userId", user_id + "");
        p.put("page", index + "");
        p.put("pageSize", pageSize + "");
        client.post(context, "GetMoneyLogsList", p, new ResponseCallback(0) {

            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                // stopLoading runs before parsing, so it has already been called when a parse
                // failure leads to the error tip.
                mView.stopLoading();
                try {
                    MoneyLogResult moneyLogResult = JsonUtils.fromJson(response, MoneyLogResult.class);
                    // A null parse result skips returnData without any tip, so the view gets
                    // neither data nor an error for that reply.
                    if (moneyLogResult != null) {
                        int rowCount = 0;
                        // A missing rowCount counts as 0, and a numeric string such as "25"
                        // becomes 25. Non-numeric text makes parseInt throw: returnData is
                        // skipped and the error tip is shown.
                        if (moneyLogResult.getRowCount() != null) {
                            rowCount = Integer.parseInt(moneyLogResult.getRowCount());
                        }
                        List<MoneyLog> list = moneyLogResult.getList();

                        // The list is passed as parsed, together with the row count worked out
                        // above.
                        mView.returnData(list, rowCount);
                    }
                } catch (Exception e) {
                    // Both a parse exception and a non-numeric rowCount end here. stopLoading has
                    // already run, so only the tip is added.
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public void getUserInfoRequest(Context context, int user_id) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("user_id", user_id + "");
        // Same request and parsing as UserPresenter.getUserInfoRequest: the user_id key, the
        // getUserInfo endpoint and a bare UserInfo body.
        client.post(context, "getUserInfo", p, new ResponseCallback(0) {
            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                try {
                    // A null parse result reaches returnUserInfo as null; only an exception leads
                    // to the error tip.
                    UserInfo bean = JsonUtils.fromJson(response, UserInfo.class);
                    mView.returnUserInfo(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Listens for AppConstants.RELOAD_USER_INFO, the same event InfoEditPresenter handles. One post
     * reaches both presenters while their subscriptions are active.
     */
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on(AppConstants.RELOAD_USER_INFO, new Action1<Object>() {
            @Override
            public void call(Object t) {
                mView.reloadUserInfo();
            }
        });
    }


}
