// Stand-in for TUIKit's ITitleBarLayout: a title bar with left, middle and right parts.
package com.tencent.qcloud.tim.uikit.base;

import android.widget.ImageView;
import android.widget.LinearLayout;

public interface ITitleBarLayout {
    enum POSITION { LEFT, MIDDLE, RIGHT }

    void setTitle(String title, POSITION position);

    void setLeftIcon(int resId);

    LinearLayout getLeftGroup();

    ImageView getLeftIcon();

    ImageView getRightIcon();
}
