// Stand-in for SmartRefreshLayout's RefreshHeader interface (obfuscated api.g).
package com.scwang.smartrefresh.layout.a;

public interface g_2 {
}
