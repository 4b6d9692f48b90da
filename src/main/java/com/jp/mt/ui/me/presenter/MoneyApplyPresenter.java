/*
 * Serves the money-apply screens. One method pages through the user's past applications and gives
 * the raw JSON to the view; the other submits a new application and reports a code and message
 * pair. Both post a form headed by AppConfig.companyKey through the shared HttpClient. onStart
 * only defers to the base class, so this presenter subscribes to no events.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.me.contract.MoneyApplyContract;

public class MoneyApplyPresenter extends MoneyApplyContract.Presenter {

    /**
     * Requests one page of the user's applications. Only userId and pageIndex are sent with the
     * key.
     */
    @Override
    public void getListRequest(Context context, int index, int page_size, int user_id) {

        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("userId", user_id + "");
        p.put("pageIndex", index + "");
        client.post(context, "GetMoneyApplyList", p, new ResponseCallback(0) {

            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                // stopLoading is called before the view gets the text, so loading ends even if
                // returnListData throws; such an exception is dropped.
                mView.stopLoading();
                try {
                    mView.returnListData(response);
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

    @Override
    public void submitMoneyApply(Context context, int user_id, String user_name, String card_no,
                                 String card_bank, String amounts, String phone) {

        // Keys here are snake_case (user_id, card_no) where the list request uses camelCase
        // userId. Each value is sent as text, and a null argument becomes the text "null".
        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("user_id", user_id + "");
        p.put("user_name", user_name + "");
        p.put("card_no", card_no + "");
        p.put("card_bank", card_bank + "");
        p.put("amounts", amounts + "");
        p.put("phone", phone + "");
        client.post(context, "SubmitMoneyApply", p, new ResponseCallback(0) {

            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                // A network failure does not call returnSubmitMoneyApply; the view sees only the
                // error tip and stopLoading, unlike parse problems, which report "-1".
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                // The success path does not call stopLoading; only the network-failure path does.
                try {
                    BaseResult baseResult = JsonUtils.fromJson(response, BaseResult.class);
                    // A null parse, as Gson returns for an empty body, reports "-1" with the
                    // save-failed text, and so does a reply that cannot be parsed. Otherwise the
                    // server's code and description go through.
                    if (baseResult != null) {
                        // The result code is sent as text, so a code of 0 arrives as "0", together
                        // with the server's description.
                        mView.returnSubmitMoneyApply(baseResult.getResultCode() + "", baseResult.getResultDesc());
                    } else {
                        mView.returnSubmitMoneyApply("-1", "保存失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.returnSubmitMoneyApply("-1", "保存失败");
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
