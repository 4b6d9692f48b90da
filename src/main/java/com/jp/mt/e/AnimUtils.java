/*
 * Plays show and hide animations: views fade in place, and panels slide in from their own height
 * below and back out. These animations change only how a view is drawn, never its visibility.
 */
package com.jp.mt.e;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Show and hide animations: views fade, panels slide from and to the bottom.
 */
public class AnimUtils {
    public static void fadeIn(View view, int ms) {
        fade(view, 0f, 1f, ms);
    }

    public static void fadeOut(View view, int ms) {
        fade(view, 1f, 0f, ms);
    }

    public static Animation slideIn() {
        return slide(1f, 0f);
    }

    public static Animation slideOut() {
        return slide(0f, 1f);
    }

    /**
     * Without fillAfter, the view returns to full opacity when the animation ends. After fadeOut,
     * the caller must hide the view itself.
     */
    private static void fade(View view, float from, float to, int ms) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(ms);
        view.startAnimation(animation);
    }

    /**
     * Y values are fractions of the view's own height, so 1f is one full height below. The
     * animation is returned unstarted and runs for 500 ms.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
