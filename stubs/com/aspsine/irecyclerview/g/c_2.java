// Stand-in for the irecyclerview library's ScaleInAnimation (obfuscated g.c): items grow in as they first show.
package com.aspsine.irecyclerview.g;

import android.view.View;

public class c_2 {
    public void start(View view) {
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.animate().scaleX(1).scaleY(1).setDuration(300).start();
    }
}
