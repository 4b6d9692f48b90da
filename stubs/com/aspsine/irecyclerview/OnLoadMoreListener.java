// Stand-in for the irecyclerview library's OnLoadMoreListener.
package com.aspsine.irecyclerview;

import android.view.View;

public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
