/*
 * Lists the company's brands. The adapter starts with an empty list, and a GetBrandList request
 * sent from initView replaces its content when the server returns result code 1. Each row binds
 * the logo and name; a tap serializes that row's Brand to JSON for BrandActivity.startAction.
 * Server errors and network failures both appear through showTopMsg and leave the list empty.
 */
package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.IViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.a.HttpClient;
import com.jp.mt.a.RequestParams;
import com.jp.mt.a.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.brand.bean.Brand;
import com.mt.enterprise.R;

import java.util.ArrayList;

/**
 * The company's brands (GetBrandList); a tap opens that brand's page.
 */
public class BrandListActivity extends BaseActivity {
    /**
     * Created in initView and filled later by the request callback through replaceAll.
     */
    private CommonRecycleViewAdapter<Brand> adapter;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, BrandListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_list_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ((NormalTitleBar) findViewById(R.id.ntb)).setTitleText(getString(R.string.brand_list_title));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // convert runs each time a row is bound, so the click listener is set again with the Brand
        // the row now shows.
        adapter = new CommonRecycleViewAdapter<Brand>(this, R.layout.brand_list_item, new ArrayList<Brand>()) {
            @Override
            public void convert(IViewHolder holder, final Brand brand) {
                ImageLoaderUtils.display(mContext, (ImageView) holder.itemView.findViewById(R.id.iv_logo), brand.getLogo());
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(brand.getBrand_name());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole Brand travels as JSON, so BrandActivity can draw its header
                        // without another request.
                        BrandActivity.startAction(mContext, JsonUtils.toJson(brand));
                    }
                });
            }
        };
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_brand);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Sends the company key and the logged-in user's id, the same pair the other list requests
        // use.
        RequestParams params = new RequestParams();
        params.put("key", AppConfig.companyKey);
        params.put("userId", "" + ((AppApplication) getApplication()).getUserInfo().getUserId());
        HttpClient.getInstance(this).post(this, "GetBrandList", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                BaseResult<CommonList<Brand>> result = JsonUtils.fromJson(content,
                        new TypeToken<BaseResult<CommonList<Brand>>>() {
                        }.getType());
                // Only result code 1 counts as success; the server's list is then handed to
                // replaceAll.
                if (result.getResultCode() == 1) {
                    adapter.replaceAll(result.getData().getList());
                } else {
                    showTopMsg(result.getResultDesc());
                }
            }

            // A network failure shows the generic load-error text at the top.
            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                showTopMsg(getString(R.string.common_load_error));
            }
        });
    }
}
