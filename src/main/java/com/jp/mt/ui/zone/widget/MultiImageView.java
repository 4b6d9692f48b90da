package com.jp.mt.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image grid of a row (item_circle_viewstub_imgbody): the template list holder reads it as a
 * GridImageView, the favourites holder as a MultiImageView.
 */
public class MultiImageView extends GridImageView {

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
