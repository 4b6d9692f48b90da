/*
 * Backs the address screens. Each action method builds a form that starts with
 * AppConfig.companyKey, posts it to a named endpoint through the shared HttpClient, and reports
 * back through mView. The search request gives the raw reply text to the view to parse. The
 * set-default, delete, add and update requests parse the reply as an untyped BaseResult and pass
 * it on unchecked. The user-info request unwraps BaseResult<UserInfo>. On a network failure every
 * request shows the same error tip and then calls stopLoading. The RELOAD_ADDRESS subscription
 * exists only once onStart has run.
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
import com.jp.mt.ui.me.contract.AddressContract;

import rx.functions.Action1;

public class AddressPresenter extends AddressContract.Presenter {

    /**
     * Searches the user's addresses one page at a time. Numbers are sent as decimal text, so user
     * 42 on page 1 sends userId "42" and pageIndex "1". The key + "" concatenation turns a null
     * keyword into the text "null" rather than leaving the parameter out.
     */
    @Override
    public void getAddressList(Context context, int user_id, int page_index, String key) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("userId", user_id + "");
        p.put("pageIndex", page_index + "");
        p.put("keyword", key + "");
        client.post(context, "GetUserAddressSearchList", p, new ResponseCallback(0) {
            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                // Neither the status code nor errorMsg reaches the view; the tip text is fixed and
                // the view only learns that loading failed.
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                // stopLoading is called before the try, so loading ends even if returnAddressList
                // throws. Such an exception is caught and dropped, and no error tip is shown.
                mView.stopLoading();
                try {
                    // The body goes to the view unparsed, so the view decides how to read the list
                    // JSON and the row count.
                    mView.returnAddressList(response);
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

    /**
     * Sends the id as userId and reads the reply as a BaseResult envelope whose data field holds
     * the UserInfo, as InfoEditPresenter.getUserInfoRequest does with the same endpoint.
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
                // Unlike the search request, the success path here never calls stopLoading; only
                // onFailure does.
                try {
                    BaseResult<UserInfo> resultData = JsonUtils.fromJson(response, new TypeToken<BaseResult<UserInfo>>() {
                    }.getType());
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
     * Subscribes after super.onStart(). Every AppConstants.RELOAD_ADDRESS event makes the view
     * reload, so other screens can trigger a refresh by posting that event.
     */
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on(AppConstants.RELOAD_ADDRESS, new Action1<Object>() {
            @Override
            public void call(Object t) {
                mView.reload();
            }
        });
    }

    /**
     * Marks address id as the user's default. The parsed reply is passed through without its
     * result code being checked, so returnSetDefaultAddress must tell success from a server-side
     * refusal.
     */
    @Override
    public void setDefaultAddress(Context context, String id, int user_id) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("addressId", id + "");
        p.put("userId", user_id + "");
        client.post(context, "SetDefaultAddress", p, new ResponseCallback(0) {
            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                mView.stopLoading();
                try {
                    // The raw BaseResult class is used, so only the envelope fields are read. A
                    // null parse result reaches the view as null, and a parse exception is
                    // dropped, in which case the view gets no callback at all.
                    BaseResult bean = JsonUtils.fromJson(response, BaseResult.class);
                    mView.returnSetDefaultAddress(bean);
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

    /**
     * Deletes address id for the user. The request shape and reply handling match
     * setDefaultAddress; only the endpoint and the view callback differ.
     */
    @Override
    public void deleteAddress(Context context, String id, int user_id) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("addressId", id + "");
        p.put("userId", user_id + "");
        client.post(context, "DelAddress", p, new ResponseCallback(0) {
            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                mView.stopLoading();
                try {
                    // As in setDefaultAddress, a null parse result reaches returnDeleteAddress
                    // unchanged, and a parse exception leaves the view without any callback.
                    BaseResult bean = JsonUtils.fromJson(response, BaseResult.class);
                    mView.returnDeleteAddress(bean);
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

    /**
     * Adds an address that item describes. item is sent unchanged as userAddressInfo, so the
     * caller supplies the whole encoded address text.
     */
    @Override
    public void addAddress(Context context, String item, int user_id) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("userAddressInfo", item + "");
        p.put("userId", user_id + "");
        client.post(context, "AddUserAddress", p, new ResponseCallback(0) {
            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                mView.stopLoading();
                try {
                    BaseResult bean = JsonUtils.fromJson(response, BaseResult.class);
                    // The view gets the envelope even when its result code reports a failure, so
                    // returnAddAddress has to check the code.
                    mView.returnAddAddress(bean);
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

    /**
     * Works like addAddress but posts to UpdateUserAddress. No separate addressId parameter is
     * sent, so anything that identifies the address has to be inside item.
     */
    @Override
    public void updateAddress(Context context, String item, int user_id) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", AppConfig.companyKey);
        p.put("userAddressInfo", item + "");
        p.put("userId", user_id + "");
        client.post(context, "UpdateUserAddress", p, new ResponseCallback(0) {
            @Override
            public void onFailure(final int statusCode, String errorMsg, Throwable t) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, int tag) {
                mView.stopLoading();
                try {
                    BaseResult bean = JsonUtils.fromJson(response, BaseResult.class);
                    mView.returnUpdateAddress(bean);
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
