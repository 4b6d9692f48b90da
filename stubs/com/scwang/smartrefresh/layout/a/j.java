// Stand-in for SmartRefreshLayout's RefreshLayout interface (obfuscated api.j).
package com.scwang.smartrefresh.layout.a;

public interface j {
    /** setOnMultiPurposeListener */
    j a(com.scwang.smartrefresh.layout.c.g_2 listener);

    /** finishRefresh(delayed ms) */
    j a(int delayed);

    /** finishLoadMore(delayed ms) */
    j b(int delayed);
}
