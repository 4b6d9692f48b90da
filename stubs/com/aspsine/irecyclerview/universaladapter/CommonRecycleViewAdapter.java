// Stand-in for the irecyclerview library's CommonRecycleViewAdapter: a list adapter over one item
// layout with paging state, bulk updates and an entrance animation.
package com.aspsine.irecyclerview.universaladapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.bean.PageBean;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;

import java.util.List;

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<IViewHolder> {
    protected final Context mContext;
    protected final List<T> mDatas;
    private final int layoutId;
    private final PageBean pageBean = new PageBean();
    private ScaleInAnimation animation;
    private int lastAnimatedPosition = -1;

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        this.layoutId = layoutId;
        mDatas = datas;
    }

    /** Fills the item's views from t. */
    public abstract void convert(IViewHolder holder, T t);

    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(IViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
        if (animation != null && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            animation.start(holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void openLoadAnimation(ScaleInAnimation animation) {
        this.animation = animation;
    }

    public void replaceAll(List<T> items) {
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        int start = mDatas.size();
        mDatas.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }
}
