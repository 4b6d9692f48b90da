// Stand-in for SmartRefreshLayout's SimpleMultiPurposeListener (obfuscated listener.g): callbacks
// with empty defaults.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public class g_2 {
    public void onRefresh(j refreshLayout) {
    }

    public void onLoadMore(j refreshLayout) {
    }

    /** percent is the pull distance over the header height, beyond 1 when pulled further. */
    public void onHeaderMoving(com.scwang.smartrefresh.layout.a.g_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }
}
