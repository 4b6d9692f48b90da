// Stand-in for the youth Banner library's Banner: an image carousel over a ViewPager with an
// optional "n/N" counter and autoplay.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /** BannerConfig.NUM_INDICATOR */
    private static final int NUM_INDICATOR = 2;
    /**
     * Pages change every 3000 ms here, while the library's default delay is 2000 ms.
     */
    private static final int DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final TextView numIndicator;
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private boolean autoPlay = true;
    /**
     * Left at 0, no indicator is shown, while the library shows a circle indicator by default.
     */
    private int style;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // After the last page this jumps visibly back to the first, and touching the pager
            // does not pause autoplay. The library loops through padded pages and stops autoplay
            // while the banner is touched.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setBackgroundColor(0x80000000);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        numIndicator.setPadding(padding * 2, padding, padding * 2, padding);
        numIndicator.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        lp.setMargins(padding, padding, padding, padding);
        addView(numIndicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                numIndicator.setText((position + 1) + "/" + images.size());
            }
        });
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** 2 shows the "n/N" counter. */
    public Banner setBannerStyle(int style) {
        this.style = style;
        return this;
    }

    /** Builds the pages and shows the first. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), images.get(position), view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        numIndicator.setText("1/" + images.size());
        numIndicator.setVisibility(style == NUM_INDICATOR && !images.isEmpty() ? VISIBLE : GONE);
        removeCallbacks(next);
        if (autoPlay && images.size() > 1) {
            postDelayed(next, DELAY_MS);
        }
        return this;
    }
}
