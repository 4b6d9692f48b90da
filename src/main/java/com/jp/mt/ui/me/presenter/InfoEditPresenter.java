/*
 * Backs the profile-edit screen. It fetches the user record, saves single profile fields and pays
 * an order from the wallet, each time by posting a form headed by AppConfig.companyKey and
 * reporting through mView. Replies are handled in three ways: the profile is unwrapped from a
 * BaseResult<UserInfo> envelope, a field update is reduced to a code and description pair, and the
 * wallet payment gives the raw body to the view. Only the profile request shows error tips.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.app.AppConstants;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.InfoEditContract;

import java.lang.reflect.Type;

import rx.functions.Action1;

public class InfoEditPresenter extends InfoEditContract.Presenter {

    /**
     * Reads the reply as a BaseResult envelope and gives its data to the view. stopLoading is
     * called only on network failure, not on success.
     */
    @Override
    public void getUserInfoRequest(Context context, int user_id) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("userId", user_id + "");
        client.post(context, "GetUserInfo", p, new ResponseCallback(0) {
            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                try {
                    Type type = new TypeToken<BaseResult<UserInfo>>() {
                    }.getType();
                    BaseResult<UserInfo> resultData = JsonUtils.fromJson(response, type);
                    // A null result throws here and is caught, so returnUserInfo is not called and
                    // the error tip is shown. A null data field is passed on as null.
                    UserInfo bean = resultData.getData();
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
     * Each AppConstants.RELOAD_USER_INFO event asks the view to reload. WalletPresenter listens for
     * the same event.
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

    /**
     * Pays order pay_no from the user's wallet. The view receives "-1" on network failure and the
     * raw body otherwise, so returnPayResult must tell the two apart and parse the body itself.
     */
    @Override
    public void pay(Context context, String pay_no, int user_id) {

        HttpClient client = HttpClient.getInstance(mContext);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("orderNo", pay_no + "");
        p.put("userId", user_id + "");
        client.post(mContext, "PayByWallet", p, new ResponseCallback(0) {

            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                // No error tip and no stopLoading here; the "-1" text is the only failure signal
                // the view gets.
                mView.returnPayResult("-1");
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                mView.returnPayResult(response);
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
     * Saves one profile field. type and content are sent with the user id, type as decimal text,
     * so type 2 is sent as "2"; a null content is sent as the text "null".
     */
    @Override
    public void updateUserInfo(Context context, int user_id, int type, String content) {

        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("userId", user_id + "");
        p.put("type", type + "");
        p.put("content", content + "");
        client.post(context, "UpdateUserinfo", p, new ResponseCallback(0) {

            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                // A network failure is reported the same way as a null parse: code "-1" with the
                // save-failed text, and without stopLoading.
                mView.returnUpdateUserInfo("-1", "保存失败");
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                try {
                    // If parsing throws, the empty catch below means returnUpdateUserInfo is never
                    // called for this request.
                    BaseResult baseResult = JsonUtils.fromJson(response, BaseResult.class);
                    if (baseResult != null) {
                        // The result code is turned into text, so a code of 1 arrives as "1" and
                        // the view compares strings. The description is passed on as the server
                        // sent it.
                        mView.returnUpdateUserInfo(baseResult.getResultCode() + "", baseResult.getResultDesc());
                    } else {
                        mView.returnUpdateUserInfo("-1", "保存失败");
                    }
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
}
