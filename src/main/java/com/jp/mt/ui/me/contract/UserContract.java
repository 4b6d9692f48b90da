/*
 * Declares the MVP pieces for loading the user and joining another member's team; the Model
 * declares no methods.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.UserInfo;

/**
 * The user and joining the team of another member.
 */
public interface UserContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void returnUserInfo(UserInfo userInfo);

        void returnJoinTeamResult(String resultCode, String resultDesc);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfoRequest(Context context, int user_id);

        /**
         * type selects the kind of join and member_id the member whose team is joined; the reply
         * comes back as a code and a description.
         */
        public abstract void joinTeam(Context context, int type, int user_id, int member_id);
    }
}
