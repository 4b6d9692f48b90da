// Stand-in for TUIKit's TitleBarLayout.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mt.enterprise.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final LinearLayout leftGroup;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;

    /**
     * Only this XML-inflation constructor is present, so the bar can be built from a layout only;
     * TUIKit's TitleBarLayout also has a constructor taking just a Context.
     */
    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tim_title_bar, this);
        leftGroup = (LinearLayout) findViewById(R.id.tim_left_group);
        leftIcon = (ImageView) findViewById(R.id.tim_left_icon);
        rightIcon = (ImageView) findViewById(R.id.tim_right_icon);
        leftTitle = (TextView) findViewById(R.id.tim_left_title);
        middleTitle = (TextView) findViewById(R.id.tim_middle_title);
        rightTitle = (TextView) findViewById(R.id.tim_right_title);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        (position == POSITION.LEFT ? leftTitle : position == POSITION.RIGHT ? rightTitle : middleTitle).setText(title);
    }

    @Override
    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    @Override
    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    @Override
    public ImageView getLeftIcon() {
        return leftIcon;
    }

    @Override
    public ImageView getRightIcon() {
        return rightIcon;
    }
}
