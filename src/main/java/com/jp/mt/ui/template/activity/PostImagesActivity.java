/*
 * Shows the publish screen for a goods. startPostActivity packs the picked paths, the goods id and
 * the share text into the Intent. initView reads them back to fill the text box and a three-column
 * grid backed by PostArticleImgAdapter. The screen has no presenter, and the back view just
 * finishes the activity.
 */
package com.jp.mt.ui.template.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.ui.template.adapter.PostArticleImgAdapter;
import com.mt.enterprise.R;

import java.util.ArrayList;

/**
 * 发布图片: the images or videos picked for a goods, with the share text.
 */
public class PostImagesActivity extends BaseActivity {

    /**
     * The extra keys "paths", "goodsId" and "text" must match the ones initView reads; goodsId is
     * stored, but initView does not read it.
     */
    public static void startPostActivity(Context context, ArrayList<String> paths, int goodsId, String text) {
        Intent intent = new Intent(context, PostImagesActivity.class);
        intent.putStringArrayListExtra("paths", paths);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.post_images_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ((NormalTitleBar) findViewById(R.id.toolbar)).setTitleText("发布");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_content)).setText(getIntent().getStringExtra("text"));
        // Three images per row; the adapter gets the path list straight from the Intent.
        RecyclerView images = (RecyclerView) findViewById(R.id.rv_images);
        images.setLayoutManager(new GridLayoutManager(this, 3));
        // getStringArrayListExtra returns null when the Intent lacks "paths", so the activity
        // should be started through startPostActivity.
        images.setAdapter(new PostArticleImgAdapter(this, getIntent().getStringArrayListExtra("paths")));
    }
}
