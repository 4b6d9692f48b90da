// Stand-in for SmartRefreshLayout: pulling its content down past the header height refreshes,
// pulling it up at the end loads more; each ends when the listener finishes it.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int headerHeight = SmartUtil.dp2px(60);
    private final int maxDragHeight = headerHeight * 3;
    private final int touchSlop;
    private final Header header;
    private final View footer;
    private View content;
    private SimpleMultiPurposeListener listener;
    private float downY;
    /** Above 0 the header shows, below 0 the footer. */
    private int offset;
    private boolean busy;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new Header(context);
        footer = new ProgressBar(context);
        LayoutParams top = new LayoutParams(LayoutParams.WRAP_CONTENT, headerHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        top.topMargin = -headerHeight;
        LayoutParams bottom = new LayoutParams(LayoutParams.WRAP_CONTENT, headerHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottom.bottomMargin = -headerHeight;
        addView(header, top);
        addView(footer, bottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(getChildCount() - 1);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(delayed);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(delayed);
    }

    private RefreshLayout finish(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = false;
                animateTo(0);
            }
        }, delayed);
        return this;
    }

    private void animateTo(int to) {
        ValueAnimator animator = ValueAnimator.ofInt(offset, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !busy) {
            float dy = e.getY() - downY;
            // Load-more starts only when the content is pulled up past the header height at its
            // end. Unlike the library, this stub never loads more automatically when the content
            // scrolls to its end.
            return dy > touchSlop && !content.canScrollVertically(-1) || dy < -touchSlop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (busy) {
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo((int) ((e.getY() - downY) / 2), true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && Math.abs(offset) >= headerHeight) {
                    busy = true;
                    boolean refresh = offset > 0;
                    animateTo(refresh ? headerHeight : -headerHeight);
                    if (refresh) {
                        listener.onRefresh(this);
                    } else {
                        listener.onLoadMore(this);
                    }
                } else {
                    animateTo(0);
                }
                break;
        }
        return true;
    }

    private void moveTo(int to, boolean dragging) {
        // The pull is capped at three header heights, which is 180 dp, while the library's default
        // cap is 2.5 header heights.
        offset = Math.max(-maxDragHeight, Math.min(maxDragHeight, to));
        content.setTranslationY(offset);
        header.setTranslationY(Math.max(offset, 0));
        footer.setTranslationY(Math.min(offset, 0));
        if (offset >= 0 && listener != null) {
            listener.onHeaderMoving(header, dragging, offset / (float) headerHeight, offset, headerHeight, maxDragHeight);
        }
    }

    /** The default header: a spinner shown above the pulled content. */
    private static class Header extends ProgressBar implements RefreshHeader {
        Header(Context context) {
            super(context);
        }
    }
}
