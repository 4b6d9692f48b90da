/*
 * Binds each UserAddress to a me_address_item row: name and mobile on one line, and the province,
 * city, county and street parts joined with no separators on another. The default, edit and delete
 * views all share one click listener. Each carries the row's UserAddress as its tag, so the
 * listener gets the clicked view, whose id names the action, and the address from getTag().
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.IViewHolder;
import com.jp.mt.ui.me.bean.UserAddress;
import com.mt.enterprise.R;

import java.util.List;

/**
 * The user's addresses; set default, edit and delete go to the listener with the address as tag.
 */
public class AddressListAdapter extends CommonRecycleViewAdapter<UserAddress> {
    private final View.OnClickListener listener;

    public AddressListAdapter(Context context, List<UserAddress> datas, View.OnClickListener listener) {
        super(context, R.layout.me_address_item, datas);
        this.listener = listener;
    }

    @Override
    public void convert(IViewHolder holder, UserAddress item) {
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_name)).setText(item.getUa_name() + "  " + item.getUa_mobile());
        ((TextView) v.findViewById(R.id.tv_address)).setText(item.getUa_province() + item.getUa_city()
                + item.getUa_county() + item.getUa_address());
        TextView tvDefault = (TextView) v.findViewById(R.id.tv_default);
        // An is_default of exactly 1 marks the default address. Its button then reads as default
        // and is disabled, so it cannot be set again; any other value offers to set it.
        tvDefault.setText(item.getIs_default() == 1 ? R.string.address_is_default : R.string.address_set_default);
        tvDefault.setEnabled(item.getIs_default() != 1);
        // Tags and listeners are set again on every bind because recycled rows would otherwise
        // still carry the address they showed before.
        for (int id : new int[]{R.id.tv_default, R.id.tv_edit, R.id.tv_delete}) {
            v.findViewById(id).setTag(item);
            v.findViewById(id).setOnClickListener(listener);
        }
    }
}
