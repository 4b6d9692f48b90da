// Stand-in for LemonHello's LemonHelloView: the modal dialog on screen.
package net.lemonsoft.lemonhello;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mt.enterprise.R;

public class LemonHelloView {
    private final Dialog dialog;

    LemonHelloView(Context context, final LemonHelloInfo info) {
        View view = View.inflate(context, R.layout.lemonhello_view, null);
        ImageView icon = (ImageView) view.findViewById(R.id.lemonhello_icon);
        icon.setImageBitmap(info.icon);
        icon.setVisibility(info.icon == null ? View.GONE : View.VISIBLE);
        show((TextView) view.findViewById(R.id.lemonhello_title), info.title);
        TextView content = (TextView) view.findViewById(R.id.lemonhello_content);
        show(content, info.content);
        if (info.contentColorRes != 0) {
            content.setTextColor(context.getResources().getColor(info.contentColorRes));
        }
        content.setTextSize(info.contentFontSize);
        LinearLayout actions = (LinearLayout) view.findViewById(R.id.lemonhello_actions);
        for (final LemonHelloAction action : info.actions) {
            TextView button = (TextView) View.inflate(context, R.layout.lemonhello_action, null);
            button.setText(action.title);
            button.setTextColor(action.titleColor);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.delegate.onClick(LemonHelloView.this, info, action);
                }
            });
            actions.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        dialog.setContentView(view, new ViewGroup.LayoutParams((int) (info.width * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Dismisses the dialog. */
    public void hide() {
        dialog.dismiss();
    }
}
