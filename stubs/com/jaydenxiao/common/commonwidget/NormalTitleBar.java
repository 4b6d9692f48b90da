// Stand-in for the common library's NormalTitleBar: back view (tv_back, handled by the screens),
// centred title and a right title that stays hidden until shown.
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mt.enterprise.R;

public class NormalTitleBar extends RelativeLayout {
    private final TextView title;
    private final TextView rightTitle;

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.bar_normal, this);
        title = findViewById(R.id.bar_title);
        rightTitle = findViewById(R.id.bar_right);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setRightTitle(String text) {
        rightTitle.setText(text);
    }

    public void setRightTitleVisibility(boolean visible) {
        rightTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnRightTextListener(View.OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }
}
