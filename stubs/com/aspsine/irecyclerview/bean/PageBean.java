// Stand-in for the irecyclerview library's PageBean: whether the next page replaces the list.
package com.aspsine.irecyclerview.bean;

public class PageBean {
    private boolean refresh = true;

    /** True when the next page replaces the list, false when it is appended. */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
