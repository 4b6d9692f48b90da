/*
 * Declares the MVP pieces of the address screens: a Presenter with one request per action and a
 * View that receives each answer. The Model declares no methods. The list comes back as unparsed
 * response text, while set-default, delete, add and update each answer with a BaseResult.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;

/**
 * The user's delivery addresses: search, add, change, delete and the default one.
 */
public interface AddressContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void returnAddressList(String response);

        void returnUserInfo(UserInfo userInfo);

        void reload();

        void returnSetDefaultAddress(BaseResult result);

        void returnDeleteAddress(BaseResult result);

        void returnAddAddress(BaseResult result);

        void returnUpdateAddress(BaseResult result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * page_index and key pick a page of the list and filter it; the answer reaches
         * returnAddressList as raw text.
         */
        public abstract void getAddressList(Context context, int user_id, int page_index, String key);

        public abstract void getUserInfoRequest(Context context, int user_id);

        /**
         * The address id is a String here, although UserAddress.getId returns an int.
         */
        public abstract void setDefaultAddress(Context context, String id, int user_id);

        public abstract void deleteAddress(Context context, String id, int user_id);

        /**
         * item is the address already turned into a string, not a UserAddress object;
         * updateAddress takes it in the same form.
         */
        public abstract void addAddress(Context context, String item, int user_id);

        public abstract void updateAddress(Context context, String item, int user_id);
    }
}
