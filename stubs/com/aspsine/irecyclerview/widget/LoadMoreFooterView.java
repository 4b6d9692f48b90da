// Stand-in for the irecyclerview library's LoadMoreFooterView: the list's last row showing the
// load-more status.
package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mt.enterprise.R;

public class LoadMoreFooterView extends FrameLayout {
    /**
     * The library's footer also has an ERROR status with a retry view; this stub lacks it.
     */
    public enum Status { GONE, LOADING, THE_END }

    private final View loadingView;
    private final View theEndView;
    private Status status;

    public LoadMoreFooterView(Context context) {
        super(context);
        inflate(context, R.layout.irecyclerview_load_more_footer, this);
        loadingView = findViewById(R.id.irecyclerview_loading);
        theEndView = findViewById(R.id.irecyclerview_the_end);
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        loadingView.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
        theEndView.setVisibility(status == Status.THE_END ? VISIBLE : GONE);
    }
}
