// Stand-in for the irecyclerview library's view holder (i.IViewHolder, also seen as i.b).
package com.aspsine.irecyclerview.i;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class IViewHolder extends RecyclerView.ViewHolder {
    public IViewHolder(View itemView) {
        super(itemView);
    }
}
