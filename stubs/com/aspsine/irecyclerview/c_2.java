// Stand-in for the irecyclerview library's OnRefreshListener (obfuscated c).
package com.aspsine.irecyclerview;

public interface c_2 {
    void onRefresh();
}
