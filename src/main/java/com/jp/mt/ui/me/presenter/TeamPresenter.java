/*
 * Loads the user's team list one page at a time: getDataRequest posts the company key, user id and
 * page index to GetMyTeamList and gives the raw reply text to the view through returnData. On
 * network failure the view gets an error tip and then stopLoading. onStart adds nothing to the
 * base class.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.b.AppConfig;
import com.jp.mt.ui.me.contract.TeamContract;

public class TeamPresenter extends TeamContract.Presenter {

    @Override
    public void getDataRequest(Context context, int index, int page_size, int user_id) {

        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("userId", user_id + "");
        p.put("pageIndex", index + "");
        // Only userId and pageIndex are sent with the key; the row count and the list format come
        // from the body the view parses.
        client.post(context, "GetMyTeamList", p, new ResponseCallback(0) {

            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                // stopLoading comes first, so it still runs if returnData throws; such an
                // exception is caught and dropped without a tip.
                mView.stopLoading();
                try {
                    mView.returnData(response);
                } catch (Exception e) {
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
    public void onStart() {
        super.onStart();

    }


}
