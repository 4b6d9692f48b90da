/*
 * Lists, searches and edits the user's addresses through AddressPresenter, which answers through
 * the return methods. initView wires the buttons, takes the user from the application and loads
 * the list. onClick also handles tv_edit, tv_default and tv_delete, reading the UserAddress from
 * the clicked view's tag. One form serves both add and edit, told apart by editId. Each change
 * answer goes through changed, which shows the message and posts the event on success; setting a
 * default also fetches the user again.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.adapter.AddressListAdapter;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.ui.me.contract.AddressContract;
import com.jp.mt.ui.me.model.AddressModel;
import com.jp.mt.ui.me.presenter.AddressPresenter;
import com.mt.enterprise.R;

import java.util.ArrayList;

/**
 * The user's delivery addresses: keyword search, set default, delete, and a form that adds or
 * edits one. Every change posts RELOAD_ADDRESS, which reloads the list.
 */
public class AddressListActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View, View.OnClickListener {
    /**
     * etKeyword filters the list; the other six fields fill the add or edit form that llEdit
     * shows.
     */
    private EditText etKeyword, etName, etMobile, etProvince, etCity, etCounty, etAddress;
    private View llEdit;
    private AddressListAdapter mAdapter;
    /**
     * Taken from the application once in initView; every request sends its id.
     */
    private UserInfo user;
    /** Id of the address in the form; 0 for a new one. */
    private int editId;

    /** type: how the list is opened (0 from the Me tab). */
    public static void startAction(Context context, int type) {
        context.startActivity(new Intent(context, AddressListActivity.class).putExtra("type", type));
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_address_list_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        NormalTitleBar ntb = (NormalTitleBar) findViewById(R.id.ntb);
        ntb.setTitleText(getString(R.string.address_title));
        ntb.setRightTitle(getString(R.string.address_add));
        ntb.setRightTitleVisibility(true);
        ntb.setOnRightTextListener(this);
        for (int id : new int[]{R.id.tv_back, R.id.tv_search, R.id.tv_save, R.id.tv_cancel}) {
            findViewById(id).setOnClickListener(this);
        }
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etProvince = (EditText) findViewById(R.id.et_province);
        etCity = (EditText) findViewById(R.id.et_city);
        etCounty = (EditText) findViewById(R.id.et_county);
        etAddress = (EditText) findViewById(R.id.et_address);
        llEdit = findViewById(R.id.ll_edit);
        user = ((AppApplication) getApplication()).getUserInfo();
        // Starts empty; each list answer replaces its whole content.
        mAdapter = new AddressListAdapter(this, new ArrayList<UserAddress>(), this);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        reload();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                reload();
                break;
            case R.id.bar_right:
                // A blank address with id 0 puts the form in add mode, because tv_save chooses add
                // over update by editId == 0.
                edit(new UserAddress(0, "", "", "", "", "", ""));
                break;
            case R.id.tv_edit:
                // Row buttons carry their UserAddress as the view's tag, and the form is filled
                // from it.
                edit((UserAddress) view.getTag());
                break;
            case R.id.tv_cancel:
                // Only hides the form; the fields keep their text until the next edit call
                // overwrites them all.
                llEdit.setVisibility(View.GONE);
                break;
            case R.id.tv_save:
                // The whole form is sent as one JSON UserAddress whose id is editId, so an update
                // names the address it replaces; no field is checked here.
                String item = JsonUtils.toJson(new UserAddress(editId, text(etName), text(etMobile),
                        text(etProvince), text(etCity), text(etCounty), text(etAddress)));
                if (editId == 0) {
                    mPresenter.addAddress(mContext, item, user.getUserId());
                } else {
                    mPresenter.updateAddress(mContext, item, user.getUserId());
                }
                break;
            case R.id.tv_default:
                // The address id is sent as a string.
                mPresenter.setDefaultAddress(mContext, ((UserAddress) view.getTag()).getId() + "", user.getUserId());
                break;
            case R.id.tv_delete:
                mPresenter.deleteAddress(mContext, ((UserAddress) view.getTag()).getId() + "", user.getUserId());
                break;
        }
    }

    private static String text(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Sets every field, the id included, so nothing from an earlier address is left when the form
     * opens.
     */
    private void edit(UserAddress address) {
        editId = address.getId();
        etName.setText(address.getUa_name());
        etMobile.setText(address.getUa_mobile());
        etProvince.setText(address.getUa_province());
        etCity.setText(address.getUa_city());
        etCounty.setText(address.getUa_county());
        etAddress.setText(address.getUa_address());
        llEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void reload() {
        // Part of the view contract, so the presenter can call it as well as initView and the
        // search button; it reads the keyword box afresh each time.
        mPresenter.getAddressList(mContext, user.getUserId(), 1, text(etKeyword));
    }

    @Override
    public void returnAddressList(String response) {
        BaseResult<CommonList<UserAddress>> result = JsonUtils.fromJson(response,
                new TypeToken<BaseResult<CommonList<UserAddress>>>() {
                }.getType());
        // Replaces rather than appends, so each search shows only its own answer.
        mAdapter.replaceAll(result.getData().getList());
    }

    /** Shows the server's answer; a done change reloads the list. */
    private boolean changed(BaseResult result) {
        showShortToast(result.getResultDesc());
        // Only result code 1 counts as done: the event is posted, and true tells the caller to
        // close the form or fetch the user again.
        if (result.getResultCode() == 1) {
            mRxManager.post(AppConstants.RELOAD_ADDRESS, "");
            return true;
        }
        return false;
    }

    @Override
    public void returnSetDefaultAddress(BaseResult result) {
        // the user info holds the default address
        if (changed(result)) {
            // The answer reaches returnUserInfo, which stores the new user in the application.
            mPresenter.getUserInfoRequest(mContext, user.getUserId());
        }
    }

    @Override
    public void returnDeleteAddress(BaseResult result) {
        changed(result);
    }

    @Override
    public void returnAddAddress(BaseResult result) {
        if (changed(result)) {
            llEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void returnUpdateAddress(BaseResult result) {
        // An update is answered like an add: the message, the event, and the form closes on
        // success.
        returnAddAddress(result);
    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {
        // A null answer leaves the stored user as it was.
        if (userInfo != null) {
            ((AppApplication) getApplication()).setUserInfo(userInfo);
        }
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }
}
