/*
 * Tests the image pager for one show against the test server. Each test opens the pager through
 * its static start method with two image URLs on that server, then clicks one floating button. It
 * then checks the server's show rows, the parameters the server received, or the files written.
 * The show helper finds a row by id, and button finds a dialog button by its label.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonElement;
import com.jp.mt.TestSupport;
import com.jp.mt.app.AppConstants;
import com.mt.enterprise.R;
import com.mt.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowImagePagerActivityTest {
    private final StandInServer server = TestSupport.server();
    /**
     * Both URLs point at files on this test's server, so the download test fetches from it.
     */
    private final List<String> urls = Arrays.asList(server.url() + "files/show_a.jpg", server.url() + "files/show_b.jpg");

    /** Opened through its public start, as a show list would. */
    private ShowImagePagerActivity open(int id, int status) {
        TestSupport.login(1);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain activity only records the start intent. That intent is replayed into a new
        // pager, so the pager reads exactly the extras the start method set.
        ShowImagePagerActivity.startImagePagerActivity(list, urls, 1, 1, id, status);
        return Robolectric.buildActivity(ShowImagePagerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private JsonElement show(int id) {
        // Linear scan of the server's shows array. It returns null when no row has the id, which
        // is how the delete test proves removal.
        for (JsonElement e : server.data.getAsJsonArray("shows")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e;
            }
        }
        return null;
    }

    private static View button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth-first search: a ViewGroup is searched recursively, and only TextViews outside
            // that branch are compared by exact text. The first match in child order wins.
            View found = child instanceof ViewGroup ? button((ViewGroup) child, text)
                    : child instanceof TextView && ((TextView) child).getText().toString().equals(text) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void confirmedDeleteRemovesTheShowAndCloses() {
        ShowImagePagerActivity activity = open(1, 0);
        // Opened with id 1 and status 0, the delete button must be visible before it is clicked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_del).getVisibility());

        TestSupport.click(activity.findViewById(R.id.fab_del));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button is found under the dialog's decor view by its label and clicked
        // directly.
        button((ViewGroup) dialog.getWindow().getDecorView(), "删除").performClick();
        // The test waits until the activity is finishing before checking that the server no longer
        // holds show 1.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(null, show(1));
    }

    @Test
    public void statusFlipChangesTheLabel() {
        ShowImagePagerActivity activity = open(2, 2);
        FloatingActionButton up = activity.findViewById(R.id.fab_up);
        // The button's label TextView is reached through a view tag stored under fab_label.
        TextView label = (TextView) up.getTag(R.id.fab_label);
        assertEquals("上架", label.getText().toString());

        TestSupport.click(up);
        // Opened with status 2, one click must change the label and send status "0" in
        // SetShowStatus. The server then stores 0 for show 2.
        TestSupport.waitFor(() -> label.getText().toString().equals("下架"));
        assertEquals(0, show(2).getAsJsonObject().get("status").getAsInt());
        assertEquals("0", server.received.get("SetShowStatus").get("status"));
    }

    @Test
    public void downloadWritesTheImages() {
        ShowImagePagerActivity activity = open(2, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_goods).getVisibility());

        // The wait ends on the latest toast. Then a non-empty file named after each URL's last
        // path segment must exist in AppConstants.IMAGE_DIR.
        TestSupport.click(activity.findViewById(R.id.fab_dowload));
        TestSupport.waitFor(() -> "图片已下载到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(AppConstants.IMAGE_DIR, "show_a.jpg").length() > 0);
        assertTrue(new File(AppConstants.IMAGE_DIR, "show_b.jpg").length() > 0);
    }
}
