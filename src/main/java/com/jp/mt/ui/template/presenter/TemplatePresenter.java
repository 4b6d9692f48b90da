/*
 * Sends the template screens' requests and hands results to the contract's view. Each request
 * starts from params, which adds the company key and user id. It then goes through post, which
 * calls the given action with the reply text on success. An exception thrown while handling the
 * reply only stops the loading state, while a failed request also shows an error tip.
 */
package com.jp.mt.ui.template.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.contract.TemplateContract;

import rx.functions.Action1;

public class TemplatePresenter extends TemplateContract.Presenter {

    /**
     * The goods' template list; the raw reply goes to returnTemplateList.
     */
    @Override
    public void GetTemplateByGoodsId(Context context, int goodsId, int userId) {
        // Ids go to the server as decimal strings, e.g. goods 12 becomes "12".
        RequestParams p = params(userId);
        p.put("goods_id", goodsId + "");
        post(context, "GetTemplateByGoodsId", p, new Action1<String>() {
            @Override
            public void call(String content) {
                // The reply is passed on unparsed; the view decides how to read it.
                mView.returnTemplateList(content);
            }
        });
    }

    /**
     * One template's content as a ProductCard.
     */
    @Override
    public void getTemplateRequest(Context context, int templateId, int userId) {
        RequestParams p = params(userId);
        p.put("templateId", templateId + "");
        post(context, "GetTemplate", p, new Action1<String>() {
            @Override
            public void call(String content) {
                BaseResult<ProductCard> result = JsonUtils.fromJson(content, new TypeToken<BaseResult<ProductCard>>() {
                }.getType());
                // Result code 1 means success; any other code stops loading and shows the server's
                // own description.
                if (result.getResultCode() == 1) {
                    mView.returnTemplateData(result.getData());
                } else {
                    mView.stopLoading();
                    mView.showErrorTip(result.getResultDesc());
                }
            }
        });
    }

    /**
     * Records one share with its title, ids, share type and mode, all numbers sent as decimal
     * strings; the raw reply goes to the view.
     */
    @Override
    public void submitShareLogs(Context context, int userId, String title, int goodsId, int templateId, int brandId,
                                int shareType, int shareMode) {
        RequestParams p = params(userId);
        p.put("title", title);
        p.put("goods_id", goodsId + "");
        p.put("templateId", templateId + "");
        p.put("brandId", brandId + "");
        p.put("shareType", shareType + "");
        p.put("shareMode", shareMode + "");
        post(context, "SubmitShareLogs", p, new Action1<String>() {
            @Override
            public void call(String content) {
                mView.returnSubmitShareLogsResult(content);
            }
        });
    }

    private RequestParams params(int userId) {
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("userId", userId + "");
        return p;
    }

    private void post(Context context, String method, RequestParams p, final Action1<String> reply) {
        HttpClient.getInstance(context).post(context, method, p, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                // Wrapping the action keeps a reply that fails to parse or handle from leaving the
                // view stuck in loading.
                try {
                    reply.call(content);
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.stopLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                // A network failure always ends loading and shows the same fixed error tip,
                // whatever the request.
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });
    }
}
