/*
 * Renders one header row of a tree view, with an icon, a label, an expand arrow and a selection
 * checkbox. createNodeView inflates the row and stores the arrow and checkbox in fields that
 * toggle and toggleSelectionMode update later, so those two can only run after createNodeView.
 * Tapping the arrow asks the tree view to toggle the node. Checking the box marks the node and
 * passes the same state to each direct child through the tree view.
 */
package com.jp.mt.ui.template.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;
import com.mt.enterprise.R;
import com.unnamed.b.atv.model.TreeNode;

public class ArrowExpandSelectableHeaderHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    private CheckBox nodeSelector;
    private TextView tvValue;
    private PrintView arrowView;

    public ArrowExpandSelectableHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public void toggle(boolean active) {
        // When active is true the down arrow is shown, otherwise the right arrow. The glyph is a
        // string resource that the icon-font view draws.
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        nodeSelector.setVisibility(editModeEnabled ? View.VISIBLE : View.GONE);
        // setChecked fires the listener set in createNodeView whenever the checked state changes,
        // so this line can also change the children's selection.
        nodeSelector.setChecked(mNode.isSelected());
    }

    @Override
    public View createNodeView(final TreeNode node, IconTreeItemHolder.IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The row is inflated with a null parent, so the layout_ attributes on the root of the XML
        // are not applied.
        final View view = inflater.inflate(R.layout.layout_selectable_header, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tvValue.setText(value.text);

        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(context.getResources().getString(value.icon));

        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        // Padding is in pixels. It enlarges the arrow's clickable area without changing the glyph.
        arrowView.setPadding(20,10,10,10);

        if (node.isLeaf()) {
            // 判断是否有子节点
            arrowView.setVisibility(View.GONE);
        }
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tView.toggleNode(node);
            }
        });
        nodeSelector = (CheckBox) view.findViewById(R.id.node_selector);
        nodeSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Apply the selection to this node and its children
                node.setSelected(isChecked);
                for (TreeNode child : node.getChildren()) {
                    getTreeView().selectNode(child, isChecked);
                }
            }
        });
        // This runs after the listener is attached. A node that is already selected turns the box
        // on and so also pushes the selection to its children.
        nodeSelector.setChecked(node.isSelected());

        return view;
    }

}
