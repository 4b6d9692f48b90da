/*
 * Lets the user apply for a withdrawal and lists the applications made. initView builds the list
 * from three texts per MoneyApply and asks MoneyApplyPresenter for it. tv_submit sends the five
 * form fields; on success the amount is cleared and the list is asked for again, and
 * returnListData replaces it whole.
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
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.adapter.TextListAdapter;
import com.jp.mt.ui.me.bean.MoneyApply;
import com.jp.mt.ui.me.contract.MoneyApplyContract;
import com.jp.mt.ui.me.model.MoneyApplyModel;
import com.jp.mt.ui.me.presenter.MoneyApplyPresenter;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal: a form that applies for money from the wallet, above the user's applications.
 */
public class WalletGetMoneyActivity extends BaseActivity<MoneyApplyPresenter, MoneyApplyModel> implements MoneyApplyContract.View, View.OnClickListener {
    /**
     * The withdrawal form; its texts are sent exactly as typed.
     */
    private EditText etUserName, etCardNo, etCardBank, etAmounts, etPhone;
    private TextListAdapter<MoneyApply> mAdapter;
    /**
     * Read once in initView; its id goes with each request.
     */
    private UserInfo user;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, WalletGetMoneyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_get_money_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ((NormalTitleBar) findViewById(R.id.ntb)).setTitleText(getString(R.string.get_money));
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        etUserName = (EditText) findViewById(R.id.et_user_name);
        etCardNo = (EditText) findViewById(R.id.et_card_no);
        etCardBank = (EditText) findViewById(R.id.et_card_bank);
        etAmounts = (EditText) findViewById(R.id.et_amounts);
        etPhone = (EditText) findViewById(R.id.et_phone);
        user = ((AppApplication) getApplication()).getUserInfo();
        List<MoneyApply> datas = new ArrayList<>();
        mAdapter = new TextListAdapter<MoneyApply>(this, datas) {
            @Override
            protected String[] texts(MoneyApply item) {
                // Three texts per row: bank and card number split by a space, add time and status
                // split by two spaces, and the amount as the server sent it.
                return new String[]{item.getCard_bank() + " " + item.getCard_no(),
                        item.getAdd_time() + "  " + item.getStatus(), item.getAmounts()};
            }
        };
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        loadList();
    }

    private void loadList() {
        // Sends the same fixed arguments each time; since returnListData replaces the list,
        // calling this after a submit refreshes the rows instead of adding them again.
        mPresenter.getListRequest(mContext, 1, 10, user.getUserId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                // No field is checked or trimmed here; the server's answer decides, and its
                // description is shown in returnSubmitMoneyApply.
                mPresenter.submitMoneyApply(mContext, user.getUserId(), etUserName.getText().toString(),
                        etCardNo.getText().toString(), etCardBank.getText().toString(),
                        etAmounts.getText().toString(), etPhone.getText().toString());
                break;
        }
    }

    @Override
    public void returnListData(String response) {
        BaseResult<CommonList<MoneyApply>> result = JsonUtils.fromJson(response,
                new TypeToken<BaseResult<CommonList<MoneyApply>>>() {
                }.getType());
        mAdapter.replaceAll(result.getData().getList());
    }

    @Override
    public void returnSubmitMoneyApply(String resultCode, String resultDesc) {
        showShortToast(resultDesc);
        // On "1" only the amount is cleared, so the name, card, bank and phone stay filled for a
        // next application.
        if (resultCode.equals("1")) {
            etAmounts.setText("");
            loadList();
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
