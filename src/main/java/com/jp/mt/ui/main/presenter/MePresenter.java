package com.jp.mt.ui.main.presenter;

import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.main.contract.MeContract;

import rx.functions.Action1;

/**
 * Asks the Me tab to reload the user on each AppConstants.RELOAD_USER_INFO event.
 */
public class MePresenter extends MeContract.Presenter {
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on(AppConstants.RELOAD_USER_INFO, new Action1<Object>() {
            @Override
            public void call(Object t) {
                mView.reloadUserInfo();
            }
        });
    }
}
