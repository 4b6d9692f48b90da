/*
 * Shows one brand: the title and round logo come from the Brand passed as JSON in the intent, and
 * the list below is filled by a GetMaterialList request for that brand's id. Each row's add button
 * calls back onAddShoppingCart, which hands the goods id to GoodsFragment.addShoppingCart. The
 * list starts empty. It stays empty if the request fails or the server answers with a result code
 * other than 1, and in both cases a toast is shown.
 */
package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.template.adapter.TemplateListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.enterprise.R;

/**
 * A brand's page: its logo and name over its materials, from the server. A goods' add button puts
 * it in the cart, as on the goods list.
 */
public class BrandActivity extends BaseActivity implements GoodsBarListener {
    /**
     * brandJson must be a Brand serialized to JSON, as BrandListActivity does with
     * JsonUtils.toJson; initView parses it back into a Brand.
     */
    public static void startAction(Context context, String brandJson) {
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra("brand", brandJson);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.brand_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        Brand brand = JsonUtils.fromJson(getIntent().getStringExtra("brand"), Brand.class);
        ((NormalTitleBar) findViewById(R.id.ntb)).setTitleText(brand.getBrand_name());
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageLoaderUtils.displayRound(this, (ImageView) findViewById(R.id.iv_logo), brand.getLogo());
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed in as the listener, so a row's add button reaches
        // onAddShoppingCart below.
        final TemplateListAdapter adapter = new TemplateListAdapter(this, 0, this);
        list.setAdapter(adapter);

        // The request carries the company key, the logged-in user's id as a string and the brand's
        // id.
        RequestParams params = new RequestParams();
        params.put("key", AppConfig.companyKey);
        // getUserInfo is dereferenced directly, so a user must already be stored in
        // AppApplication.
        params.put("userId", "" + ((AppApplication) getApplication()).getUserInfo().getUserId());
        params.put("brand_id", brand.getBrand_id());
        HttpClient.getInstance(this).post(this, "GetMaterialList", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                BaseResult<CommonList<ProductCard>> result = JsonUtils.fromJson(content,
                        new TypeToken<BaseResult<CommonList<ProductCard>>>() {
                        }.getType());
                // Result code 1 means success; any other code shows the server's message and
                // leaves the list as it was.
                if (result.getResultCode() == 1) {
                    adapter.setList(result.getData().getList());
                } else {
                    showShortToast(result.getResultDesc());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                showShortToast(R.string.common_load_error);
            }
        });
    }

    /**
     * Only the goods id is used; the image view is ignored.
     */
    @Override
    public void onAddShoppingCart(int goodsId, ImageView imageView) {
        GoodsFragment.addShoppingCart(this, goodsId);
    }
}
