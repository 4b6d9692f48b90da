/*
 * Builds the view for one tree node: a text line showing the node's icon string resource, two
 * spaces and its text. The line is indented further on the left than its other padding.
 */
package com.jp.mt.ui.template.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mt.enterprise.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Row of a leaf tree node: its icon glyph and text.
 */
public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        TextView view = new TextView(context);
        // Padding is 12 dp in pixels, e.g. 24 at density 2, and the left side takes three times
        // that, 72.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 3, padding, padding, padding);
        view.setTextColor(context.getResources().getColor(R.color.material_text));
        view.setText(context.getResources().getString(value.icon) + "  " + value.text);
        return view;
    }

    public static class IconTreeItem {
        public int icon;
        public String text;

        public IconTreeItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }
}
