/*
 * Shows text folded to five lines with a toggle under it. setText records the row position and
 * redraws, and the toggle flips that position's state. Because states are stored by position, a
 * reused view shows each row as the user left it.
 */
package com.jp.mt.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mt.enterprise.R;

/**
 * A material's text, folded to a few lines with a "全文"/"收起" switch when it is longer; each list
 * position keeps whether it is unfolded.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int FOLDED_LINES = 5;
    /**
     * Unset positions read as false, so every row starts folded.
     */
    private final SparseBooleanArray expanded = new SparseBooleanArray();
    private final TextView content;
    private final TextView toggle;
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(getResources().getColor(R.color.material_text));
        toggle = new TextView(context);
        toggle.setTextColor(getResources().getColor(R.color.material_accent));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded.put(position, !expanded.get(position));
                show();
            }
        });
        addView(content);
        addView(toggle);
    }

    public void setText(String text, int position) {
        this.position = position;
        content.setText(text);
        show();
    }

    private void show() {
        final boolean open = expanded.get(position);
        content.setMaxLines(open ? Integer.MAX_VALUE : FOLDED_LINES);
        toggle.setText(open ? R.string.material_collapse : R.string.material_expand);
        // The line count is only known after the text is laid out, so the toggle is hidden first
        // and decided in a posted run.
        toggle.setVisibility(GONE);
        content.post(new Runnable() {
            @Override
            public void run() {
                // An open row always shows the toggle so it can fold again; a folded one shows it
                // only past five lines. For example, seven lines shows the toggle and five hides
                // it.
                toggle.setVisibility(open || content.getLineCount() > FOLDED_LINES ? VISIBLE : GONE);
            }
        });
    }
}
