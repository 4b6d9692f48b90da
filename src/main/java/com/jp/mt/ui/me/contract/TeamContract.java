/*
 * Declares the MVP pieces of the team list: one paged request whose reply reaches the view as raw
 * text.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

/**
 * The members of the user's team, page by page.
 */
public interface TeamContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void returnData(String response);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * index picks the page and page_size sets how many members it holds.
         */
        public abstract void getDataRequest(Context context, int index, int page_size, int user_id);
    }
}
