// Stand-in for the irecyclerview library's PageBean: whether the next page replaces the list.
package com.aspsine.irecyclerview.bean;

public class PageBean {
    private boolean refresh = true;

    /** setRefresh: true when the next page replaces the list, false when it is appended. */
    public void a(boolean refresh) {
        this.refresh = refresh;
    }

    /** isRefresh */
    public boolean e() {
        return refresh;
    }
}
