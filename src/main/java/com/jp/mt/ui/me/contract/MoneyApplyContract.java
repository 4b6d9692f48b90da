/*
 * Declares the MVP pieces of the withdrawal screen: a paged list of the user's applications,
 * returned as raw text, and the submission of a new one, answered by result code and description.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

/**
 * Withdrawals: the user's applications and submitting a new one.
 */
public interface MoneyApplyContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void returnListData(String response);

        void returnSubmitMoneyApply(String resultCode, String resultDesc);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getListRequest(Context context, int index, int page_size, int user_id);

        /**
         * amounts is passed as text, the form MoneyApply keeps it in; the card number and bank go
         * along with the user's name and phone.
         */
        public abstract void submitMoneyApply(Context context, int user_id, String user_name, String card_no,
                                              String card_bank, String amounts, String phone);
    }
}
