package com.jp.mt.ui.me.adapter;

import android.content.Context;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.IViewHolder;
import com.mt.enterprise.R;

import java.util.List;

/**
 * Rows of me_list_item: a title, a detail line below it and a value on the right.
 */
public abstract class TextListAdapter<T> extends CommonRecycleViewAdapter<T> {
    public TextListAdapter(Context context, List<T> datas) {
        super(context, R.layout.me_list_item, datas);
    }

    /** The title, detail and value of the item. */
    protected abstract String[] texts(T item);

    @Override
    public void convert(IViewHolder holder, T item) {
        String[] texts = texts(item);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(texts[0]);
        ((TextView) holder.itemView.findViewById(R.id.tv_detail)).setText(texts[1]);
        ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(texts[2]);
    }
}
