// Stand-in for CodingEnding's PopupLayout (obfuscated b): a dialog around a content view, shown
// at the centre or at the bottom of the screen and reusable after closing.
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class b_2 {
    /** POSITION_CENTER */
    public static int c = Gravity.CENTER;
    /** POSITION_BOTTOM */
    public static int e = Gravity.BOTTOM;

    /** DismissListener: the popup went away (dismiss or a tap outside). */
    public interface b_3 {
        void onDismiss();
    }

    private final Dialog dialog;
    private boolean useRadius = true;
    /** 0 = full width at the bottom, content width at the centre. */
    private int width;

    private b_2(Context context, View content) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
    }

    /** init */
    public static b_2 a(Context context, View content) {
        return new b_2(context, content);
    }

    /** setCanceledOnTouchOutside */
    public void a(boolean cancelOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    /** setUseRadius: rounded corners */
    public void b(boolean useRadius) {
        this.useRadius = useRadius;
    }

    /** setWidth, in dp when dpMode, else in px */
    public void a(int width, boolean dpMode) {
        this.width = dpMode ? (int) (width * dialog.getContext().getResources().getDisplayMetrics().density) : width;
    }

    /** setDismissListener */
    public void a(final b_3 listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss();
            }
        });
    }

    /** show(position) */
    public void a(int position) {
        Window window = dialog.getWindow();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(useRadius ? 10 * dialog.getContext().getResources().getDisplayMetrics().density : 0);
        window.setBackgroundDrawable(background);
        window.setGravity(position);
        window.setLayout(width != 0 ? width : position == e ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /** show() at the bottom */
    public void c() {
        a(e);
    }

    /** dismiss: tells the dismiss listener. */
    public void a() {
        dialog.dismiss();
    }

    /** hide: closes without telling the dismiss listener. */
    public void b() {
        dialog.hide();
    }
}
