/*
 * Binds RecommendProduct items into recoomend_list_item rows. convert loads the cover image, sets
 * the title and formatted price, and makes the row open GoodsActivity for that goods id. setData
 * replaces the whole list through the base adapter's replaceAll.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.IViewHolder;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.mt.enterprise.R;

import java.util.List;

/**
 * The recommended goods (cover, title, price); a tap opens that goods.
 */
public class RecoomendListAdapter extends CommonRecycleViewAdapter<RecommendProduct> {

    public RecoomendListAdapter(Context context, List<RecommendProduct> datas) {
        super(context, R.layout.recoomend_list_item, datas);
    }

    /**
     * A short alias for replaceAll, so callers reload the list through one named method.
     */
    public void setData(List<RecommendProduct> datas) {
        replaceAll(datas);
    }

    @Override
    public void convert(IViewHolder holder, final RecommendProduct item) {
        View view = holder.itemView;
        // The cover URL goes to the row's iv_image; the price is formatted with
        // FormatUtil.formatFloat.
        ImageLoaderUtils.display(mContext, (ImageView) view.findViewById(R.id.iv_image), item.getCover_img());
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText(FormatUtil.formatFloat(item.getPrice()));
        // The listener is set again on each bind, so a recycled row opens the goods it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is passed; GoodsActivity fetches the rest itself with GetGoodsInfo.
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });
    }
}
