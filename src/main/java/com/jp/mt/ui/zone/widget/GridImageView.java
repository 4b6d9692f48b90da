/*
 * Lays out one image view per URL in a three-column grid of equal squares with a gap between them.
 * setList rebuilds the children and starts each image load. onMeasure and onLayout derive the same
 * cell size from the width, so measuring and placing agree. A tap reports the image's index to the
 * listener if one is set.
 */
package com.jp.mt.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

import java.util.List;

/**
 * The images of a material in a grid of square cells, three to a row; a tap on an image tells the
 * listener its position.
 */
public class GridImageView extends ViewGroup {
    private static final int COLUMNS = 3;
    /**
     * 4 dp in pixels, used both between columns and between rows.
     */
    private final int gap;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> urls) {
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(image);
            ImageLoaderUtils.display(getContext(), image, urls.get(i));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Width minus padding and the two gaps, split three ways; e.g. 1080 px wide at density 3 (gap
     * 12) gives (1080 - 24) / 3 = 352.
     */
    private int cell(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cell(width);
        // Rounds up: 7 images need (7 + 2) / 3 = 3 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // No images give height 0; otherwise, e.g., 3 rows of 352 with two gaps of 12 give 1080
        // plus vertical padding.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cell(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 lands in column 1, row 1, so with the numbers above both left and top are
            // the padding plus 364.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
