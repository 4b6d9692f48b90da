/*
 * Shows a list of MeMenuGroup cards, each inflated from me_menu_group with a title and a
 * LinearLayout that is refilled on every bind with one me_menu_item TextView per MeMenuItem.
 * Tapping an item opens WebActivity with the item's url and title when the url is non-empty, and
 * otherwise hands the item's key to MeFragment.openAppPage. setData swaps in a new group list and
 * redraws every row.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.MeMenuGroup;
import com.jp.mt.ui.main.bean.MeMenuItem;
import com.jp.mt.ui.main.fragment.MeFragment;
import com.mt.enterprise.R;

import java.util.List;

/**
 * The Me tab's menu: one card per group with its items; an item opens its web page, or else the
 * app page of its key.
 */
public class ServerWebGroupAdapter extends RecyclerView.Adapter<ServerWebGroupAdapter.Holder> {
    private final Context context;
    private final MeFragment fragment;
    /**
     * Not final because setData replaces it; it must be non-null, since getItemCount reads its
     * size.
     */
    private List<MeMenuGroup> groups;

    public ServerWebGroupAdapter(Context context, List<MeMenuGroup> groups, MeFragment fragment) {
        this.context = context;
        this.groups = groups;
        this.fragment = fragment;
    }

    public void setData(List<MeMenuGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.me_menu_group, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MeMenuGroup group = groups.get(position);
        holder.title.setText(group.getTitle());
        // Rows are recycled, so the item views of the previously bound group are removed first;
        // without this, items would pile up across binds.
        holder.items.removeAllViews();
        for (final MeMenuItem item : group.getItems()) {
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.me_menu_item, holder.items, false);
            view.setText(item.getTitle());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TextUtils.isEmpty treats null and "" alike, so an item with either falls
                    // through to the app page of its key.
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        WebActivity.startAction(context, item.getUrl(), item.getTitle(), false, "");
                    } else {
                        fragment.openAppPage(item.getKey());
                    }
                }
            });
            holder.items.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Caches a card's title view and item container so that binding does not search the view tree
     * each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout items;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_group_title);
            items = (LinearLayout) view.findViewById(R.id.ll_items);
        }
    }
}
