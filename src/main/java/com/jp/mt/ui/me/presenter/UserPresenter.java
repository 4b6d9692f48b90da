/*
 * Loads the user's profile and joins a team for the user screen. Both requests post a form headed
 * by AppConfig.companyKey with snake_case keys such as user_id. The profile reply is parsed
 * straight into UserInfo, not into the BaseResult envelope that InfoEditPresenter unwraps. The
 * join reply is reduced to a code and message string pair.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.UserContract;

public class UserPresenter extends UserContract.Presenter {

    @Override
    public void getUserInfoRequest(Context context, int user_id) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("user_id", user_id + "");
        // Posts to getUserInfo with user_id, where InfoEditPresenter posts to GetUserInfo with
        // userId. The body is read as a bare UserInfo object.
        client.post(context, "getUserInfo", p, new ResponseCallback(0) {
            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                try {
                    UserInfo bean = JsonUtils.fromJson(response, UserInfo.class);
                    // A null parse result reaches the view as null; only a thrown exception leads
                    // to the error tip.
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
     * type, user_id and member_id are all sent as decimal text, so member 7 is sent as "7".
     */
    @Override
    public void joinTeam(Context context, int type, int user_id, int member_id) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("user_id", user_id + "");
        p.put("type", type + "");
        p.put("member_id", member_id + "");
        client.post(context, "JoinTeam", p, new ResponseCallback(0) {
            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                // Every failure path (network failure, null parse or exception) reports code "-1"
                // with the same submit-error text. The view therefore handles a single callback
                // for all outcomes and gets no error tip and no stopLoading.
                mView.returnJoinTeamResult("-1", "数据提交错误！");
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                try {
                    BaseResult baseResult = JsonUtils.fromJson(response, BaseResult.class);
                    if (baseResult != null) {
                        // On success the result code goes out as text, so a code of 1 arrives as
                        // "1", along with the server's description.
                        mView.returnJoinTeamResult(baseResult.getResultCode() + "", baseResult.getResultDesc());
                    } else {
                        mView.returnJoinTeamResult("-1", "数据提交错误！");
                    }
                } catch (Exception e) {
                    mView.returnJoinTeamResult("-1", "数据提交错误！");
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
