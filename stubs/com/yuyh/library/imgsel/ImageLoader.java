// Stand-in for yuyh ImageSelector's ImageLoader: draws one picked path into a grid cell.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
