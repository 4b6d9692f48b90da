// Stand-in for the common library's DisplayUtil.
package com.jaydenxiao.common.commonutils;

import android.content.res.Resources;

public class DisplayUtil {
    /** dp to pixels at the screen's density, rounded. */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
