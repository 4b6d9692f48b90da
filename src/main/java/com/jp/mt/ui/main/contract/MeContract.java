/*
 * Types that the Me tab's view and presenter share: the view takes login and register results and
 * a request to reload the user, while the model and presenter add nothing to their base types.
 */
package com.jp.mt.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.BaseResult;

/**
 * The Me tab: the user's figures and menu.
 */
public interface MeContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void returnLoginResult(BaseResult result);

        void returnRegisterResult(BaseResult result);

        void reloadUserInfo();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
