// Stand-in for the common library's LoadingTip: shows loading, error or empty state over a list,
// and hides itself when loading finished.
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mt.enterprise.R;

public class LoadingTip extends LinearLayout {
    /** The states. */
    public enum LoadStatus {
        loading, finish, error, empty
    }

    private final View progress;
    private final TextView text;

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.loading_tip, this);
        progress = findViewById(R.id.loading_tip_progress);
        text = findViewById(R.id.loading_tip_text);
    }

    public void setLoadingTip(LoadStatus status) {
        setVisibility(status == LoadStatus.finish ? GONE : VISIBLE);
        progress.setVisibility(status == LoadStatus.loading ? VISIBLE : GONE);
        if (status == LoadStatus.loading) {
            text.setText(R.string.common_loading);
        } else if (status == LoadStatus.error) {
            text.setText(R.string.common_load_error);
        } else if (status == LoadStatus.empty) {
            text.setText(R.string.common_empty);
        }
    }

    public void setTips(String tips) {
        text.setText(tips);
    }
}
