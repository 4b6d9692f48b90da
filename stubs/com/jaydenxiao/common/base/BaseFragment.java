// Stand-in for the common library's base fragment: inflates the layout, binds
// the views (ButterKnife 7), creates presenter and model from the type arguments, then calls
// initPresenter() and initView().
package com.jaydenxiao.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jaydenxiao.common.baserx.RxManager;

public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    public P mPresenter;
    public M mModel;
    public RxManager mRxManager;
    private final BaseHelper progress = new BaseHelper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResource(), container, false);
        mRxManager = new RxManager();
        ButterKnife.bind(this, root);
        mPresenter = BaseHelper.typeArg(this, 0);
        mModel = BaseHelper.typeArg(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        return root;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    public void startProgressDialog(String msg) {
        startProgressDialog(msg, true);
    }

    public void startProgressDialog(String msg, boolean cancelable) {
        progress.show(getActivity(), msg, cancelable);
    }

    /** Closes the progress dialog; from any thread. */
    public void stopProgressDialog() {
        progress.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopProgressDialog();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
    }
}
