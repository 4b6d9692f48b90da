/*
 * Declares the MVP pieces of the wallet: the user's info, which carries the balance, and paged
 * money log entries.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.bean.MoneyLog;

import java.util.List;

/**
 * The wallet: the user's balance and the money log pages.
 */
public interface WalletContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        /**
         * Unlike the other lists here, the log arrives parsed, as one page of MoneyLog entries
         * together with a total count, not as raw text.
         */
        void returnData(List<MoneyLog> data, int total);

        void returnUserInfo(UserInfo userInfo);

        void reloadUserInfo();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDataRequest(Context context, int index, int pageSize, int user_id);

        public abstract void getUserInfoRequest(Context context, int user_id);
    }
}
