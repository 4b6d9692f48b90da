/*
 * Declares the MVP pieces for reading and editing the user's own data and for paying from the
 * wallet. The Model declares no methods, and a field update answers with the reply's code and
 * description as separate strings.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.UserInfo;

/**
 * The user's own data: reading it, changing one field (type) of it, and paying from the wallet.
 */
public interface InfoEditContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void returnUserInfo(UserInfo userInfo);

        void reloadUserInfo();

        /**
         * The pay reply is passed to the view as raw text.
         */
        void returnPayResult(String payResult);

        void returnUpdateUserInfo(String resultCode, String resultDesc);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfoRequest(Context context, int user_id);

        public abstract void pay(Context context, String pay_no, int user_id);

        /**
         * type selects which field of the user's data content replaces.
         */
        public abstract void updateUserInfo(Context context, int user_id, int type, String content);
    }
}
