/*
 * BaseAdapter for a grid of image URLs. reset swaps in a new list and refreshes; getView inflates
 * index_fl_grid_item and uses its root directly as the ImageView for the URL at that position.
 * Item ids are the positions, and this adapter sets no click handling.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnails of a goods floor row; taps are handled by the row's grid.
 */
public class IndexFlGridAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Starts empty, so getCount is 0 before reset. reset keeps the caller's list object itself, so
     * the list must not be null.
     */
    private List<String> datas = new ArrayList<>();

    public IndexFlGridAdapter(Context context) {
        mContext = context;
    }

    public void reset(List<String> list) {
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, and only their image is rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.index_fl_grid_item, parent, false);
        }
        // The item layout's root must be an ImageView, because convertView is cast to one
        // directly.
        ImageLoaderUtils.display(mContext, (ImageView) convertView, datas.get(position));
        return convertView;
    }
}
