/*
 * Shows a list of image strings as square thumbnails in a RecyclerView, loading each string with
 * Glide. The constructor computes one side length from AppConstants.SCREEN_WIDTH, and every bind
 * applies it to the item's ImageView. Items from position 9 on are still counted and loaded but
 * hidden, so at most nine show.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jp.mt.app.AppConstants;
import com.mt.enterprise.R;

import java.util.List;

public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.MyViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private List<String> mDatas;
    private final Context mContext;
    private int imageWidth = 300;

    public PostArticleImgAdapter(Context context, List<String> datats) {
        mDatas = datats;
        mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // Items are square at 30% of AppConstants.SCREEN_WIDTH, truncated to int; for example 1080 gives 324. The 300
        // default holds only until this line runs.
        imageWidth = (int) (AppConstants.SCREEN_WIDTH * 0.3);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of throwing, so the adapter can be built before
        // data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are recycled, so the VISIBLE branch is needed: without it a holder once used at
        // position 9 or later would stay hidden when rebound to a lower position.
        if (position >= 9) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        // The cast requires the ImageView's parent in item_post_activity to be a FrameLayout; any
        // other parent type throws ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth;
        holder.imageView.setLayoutParams(layoutParams);
        // Each string goes to Glide unchanged as the load model, and DiskCacheStrategy.ALL caches
        // both the source data and the resized result.
        Glide.with(mContext).load(mDatas.get(position)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(holder.imageView);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the layout params from the XML while
        // leaving attachment to the RecyclerView.
        MyViewHolder myViewHolder = new MyViewHolder(mLayoutInflater.inflate(R.layout.item_post_activity, parent, false));
        return myViewHolder;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.sdv);
        }
    }


}
