// Stand-in for the irecyclerview library's ScaleInAnimation: items grow in as they first show.
package com.aspsine.irecyclerview.animation;

import android.view.View;

public class ScaleInAnimation {
    public void start(View view) {
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.animate().scaleX(1).scaleY(1).setDuration(300).start();
    }
}
