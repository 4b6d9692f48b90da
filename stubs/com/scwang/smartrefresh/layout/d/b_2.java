// Stand-in for SmartRefreshLayout's SmartUtil (obfuscated util.b).
package com.scwang.smartrefresh.layout.d;

import android.content.res.Resources;

public class b_2 {
    /** dp2px */
    public static int b(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
