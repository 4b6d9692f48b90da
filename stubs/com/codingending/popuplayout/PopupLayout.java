// Stand-in for CodingEnding's PopupLayout: a dialog around a content view, shown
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

public class PopupLayout {
    public static int POSITION_CENTER = Gravity.CENTER;
    public static int POSITION_BOTTOM = Gravity.BOTTOM;

    /** The popup went away (dismiss or a tap outside). */
    public interface DismissListener {
        void onDismiss();
    }

    private final Dialog dialog;
    private boolean useRadius = true;
    /** 0 = full width at the bottom, content width at the centre. */
    private int width;

    private PopupLayout(Context context, View content) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
    }

    public static PopupLayout init(Context context, View content) {
        return new PopupLayout(context, content);
    }

    public void setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    /** Rounded corners. */
    public void setUseRadius(boolean useRadius) {
        this.useRadius = useRadius;
    }

    /** In dp when dpMode, else in px. */
    public void setWidth(int width, boolean dpMode) {
        this.width = dpMode ? (int) (width * dialog.getContext().getResources().getDisplayMetrics().density) : width;
    }

    public void setDismissListener(final DismissListener listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss();
            }
        });
    }

    public void show(int position) {
        Window window = dialog.getWindow();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(useRadius ? 10 * dialog.getContext().getResources().getDisplayMetrics().density : 0);
        window.setBackgroundDrawable(background);
        window.setGravity(position);
        window.setLayout(width != 0 ? width : position == POSITION_BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /** Shows at the bottom. */
    public void show() {
        show(POSITION_BOTTOM);
    }

    /** Tells the dismiss listener. */
    public void dismiss() {
        dialog.dismiss();
    }

    /** Closes without telling the dismiss listener. */
    public void hide() {
        dialog.hide();
    }
}
