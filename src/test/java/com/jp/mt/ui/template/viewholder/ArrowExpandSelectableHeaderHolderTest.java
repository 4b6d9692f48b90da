/*
 * Builds a tree with one header node over two child rows and shows it in an activity through
 * AndroidTreeView with selection mode on. It then checks the header holder's two controls.
 * Clicking its checkbox must select the header and both children. Clicking its arrow must expand
 * the header and switch the arrow glyph from right to down.
 */
package com.jp.mt.ui.template.viewholder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.github.johnkil.print.PrintView;
import com.mt.enterprise.R;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ArrowExpandSelectableHeaderHolderTest {

    @Test
    public void checkingAHeaderSelectsItsChildrenAndTheArrowExpandsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TreeNode root = TreeNode.root();
        // Only the header uses the holder under test. The children use the plain icon holder, and
        // their icon values play no part in the assertions.
        TreeNode header = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_keyboard_arrow_right, "美淘优选"))
                .setViewHolder(new ArrowExpandSelectableHeaderHolder(activity));
        TreeNode first = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_keyboard_arrow_right, "红枣")).setViewHolder(new IconTreeItemHolder(activity));
        TreeNode second = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_keyboard_arrow_right, "龙井")).setViewHolder(new IconTreeItemHolder(activity));
        root.addChild(header.addChildren(first, second));
        AndroidTreeView tree = new AndroidTreeView(activity, root);
        activity.setContentView(tree.getView());
        // Selection mode is turned on after the tree is already on screen, and the checkbox is
        // then expected to be visible, so enabling it must update rows already shown.
        tree.setSelectionModeEnabled(true);

        View row = header.getViewHolder().getView();
        CheckBox selector = (CheckBox) row.findViewById(R.id.node_selector);
        assertEquals(View.VISIBLE, selector.getVisibility());
        selector.performClick();
        // The expected order is the header first, then its children in the order they were added.
        assertEquals(Arrays.asList(header, first, second), tree.getSelected());

        PrintView arrow = (PrintView) row.findViewById(R.id.arrow_icon);
        // Before the click the arrow shows the right-pointing glyph given in the header's value.
        // After the click it must show the down glyph.
        assertEquals(activity.getString(R.string.ic_keyboard_arrow_right), arrow.getIconText().toString());
        arrow.performClick();
        assertEquals(true, header.isExpanded());
        assertEquals(activity.getString(R.string.ic_keyboard_arrow_down), arrow.getIconText().toString());
    }
}
