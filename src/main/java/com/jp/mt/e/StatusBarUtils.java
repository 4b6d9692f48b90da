/*
 * Makes the status bar transparent so content draws beneath it, sets its icons dark or light and
 * its colour, and pushes a title view down by the bar's height. setTranslucentForView combines
 * these three steps in that order.
 */
package com.jp.mt.e;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar: transparent (content drawn below it), font colour, colour, and title bars pushed
 * down by its height.
 */
public class StatusBarUtils {

    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Clears the translucent flag, which draws a grey scrim, and adds the flag without which
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Layout flags let the content extend under the bar. The existing visibility flags are
        // kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        // The light-status-bar flag exists from API 23 (M). Below that, the icon colour is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Sets or clears only the light-status-bar bit and leaves the other flags as they
            // were.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setTranslucentForView(Activity activity, View offsetView, boolean darkFont) {
        setTransparent(activity);
        setStatusBarDarkFont(activity, darkFont);
        // Only the given view is pushed down. Without it, content stays under the bar.
        if (offsetView != null) {
            setPaddingTop(activity, offsetView);
        }
    }

    /**
     * Colours the status bar, darkened by alpha (0 keeps the colour).
     */
    public static void setColor(Activity activity, int color, float alpha) {
        // Scales each channel by 1 − alpha and truncates. For example, colour (200,100,50) with
        // alpha 0.2 becomes (160,80,40). The result is always opaque.
        float keep = 1 - alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }

    /**
     * Adds the status bar's height to the view's top padding (and to a fixed height).
     */
    public static void setPaddingTop(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height is 0 when the system dimen is not found, and then nothing changes.
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows. MATCH_PARENT and WRAP_CONTENT are negative and left
        // alone. A 144 px bar with a 72 px status bar becomes 216 px.
        if (lp != null && lp.height > 0) {
            lp.height += height;
        }
        // Padding is added on top of the current value, so calling this twice shifts the view
        // twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
    }
}
