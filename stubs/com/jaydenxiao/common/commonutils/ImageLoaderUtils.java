// Stand-in for the common library's ImageLoaderUtils; hands on to Glide.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

public class ImageLoaderUtils {
    private static final int LOADING = 0xFFE0E0E0;
    private static final int FAILED = 0xFFB0B0B0;

    private static RequestBuilder<Drawable> load(Context context, String url) {
        return Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private static RequestBuilder<Drawable> loadWithDefaults(Context context, String url) {
        return load(context, url).placeholder(new ColorDrawable(LOADING)).error(new ColorDrawable(FAILED));
    }

    public static void display(Context context, ImageView imageView, String url) {
        display(context, imageView, url, null);
    }

    public static void display(Context context, ImageView imageView, String url, RequestListener<Drawable> listener) {
        loadWithDefaults(context, url).centerCrop().listener(listener).into(imageView);
    }

    /** Cropped to a circle (avatars, logos). */
    public static void displayRound(Context context, ImageView imageView, String url) {
        loadWithDefaults(context, url).circleCrop().into(imageView);
    }

    /** No placeholder or error image. */
    public static void displayNoDafault(Context context, ImageView imageView, String url) {
        load(context, url).into(imageView);
    }
}
