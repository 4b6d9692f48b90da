/*
 * Shows ProductCard rows in a RecyclerView, using each card's view_type as the RecyclerView view
 * type so that TemplateListViewHolder.create can build a different holder for each kind. The logo
 * setting and the GoodsBarListener given at construction go into every holder. Binding hands the
 * holder its card, its position and AppConfig.imageServerUrl.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jp.mt.b.AppConfig;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.viewholder.TemplateListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The materials list: one TemplateListViewHolder row per ProductCard, its view type the card's
 * view_type (2 video, 3 link, other images).
 */
public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListViewHolder> {
    private final Context context;
    private final int showLogo;
    private final GoodsBarListener listener;
    /**
     * Starts empty so that item counts work before setList is called; setList replaces the list
     * and redraws every row.
     */
    private List<ProductCard> list = new ArrayList<>();

    public TemplateListAdapter(Context context, int showLogo, GoodsBarListener listener) {
        this.context = context;
        this.showLogo = showLogo;
        this.listener = listener;
    }

    public void setList(List<ProductCard> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Cards with equal view_type share recycled holders, so a holder only ever binds cards of
        // the kind it was created for.
        return list.get(position).getView_type();
    }

    @Override
    public TemplateListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TemplateListViewHolder holder = TemplateListViewHolder.create(context, viewType, showLogo, listener);
        ((RecyclerView.ViewHolder) holder).itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    @Override
    public void onBindViewHolder(TemplateListViewHolder holder, int position) {
        holder.setData(list.get(position), position, AppConfig.imageServerUrl);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
