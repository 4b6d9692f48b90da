// Stand-in for the irecyclerview library's OnLoadMoreListener (obfuscated a).
package com.aspsine.irecyclerview;

import android.view.View;

public interface a_2 {
    void onLoadMore(View loadMoreView);
}
