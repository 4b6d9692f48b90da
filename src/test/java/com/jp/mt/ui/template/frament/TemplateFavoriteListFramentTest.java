/*
 * Opens the favourites fragment for a logged-in user against the test server, then checks the
 * request it sent and the rows it renders. It waits for the list to hold two entries and lays the
 * RecyclerView out by hand so view holders exist. It then reads the first row as a text-and-images
 * entry and the second as a link entry.
 */
package com.jp.mt.ui.template.frament;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jp.mt.TestSupport;
import com.jp.mt.ui.template.viewholder.TemplateFavoriteListViewHolder;
import com.mt.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateFavoriteListFramentTest {

    @Test
    public void listsTheUsersFavourites() {
        StandInServer server = TestSupport.server();
        // User id 1 is what the assertion below expects as the userId parameter of the
        // GetFavoriteList request.
        TestSupport.login(1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TemplateFavoriteListFrament fragment = new TemplateFavoriteListFrament();
        // commitNow attaches the fragment at once, so its list view exists before the wait below
        // reads its adapter.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The items arrive after the fragment starts, so the check waits until the adapter reports
        // two of them instead of asserting right away.
        TestSupport.waitFor(() -> fragment.rv_favorite.getAdapter().getItemCount() == 2);
        assertEquals("1", server.received.get("GetFavoriteList").get("userId"));
        // Measuring and laying out at an exact 1080 by 4000 px makes the RecyclerView bind rows.
        // findViewHolderForAdapterPosition gives null for a position with no attached holder, so
        // without this step neither row could be found.
        fragment.rv_favorite.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        fragment.rv_favorite.layout(0, 0, 1080, 4000);
        TemplateFavoriteListViewHolder images = (TemplateFavoriteListViewHolder) fragment.rv_favorite.findViewHolderForAdapterPosition(0);
        TemplateFavoriteListViewHolder link = (TemplateFavoriteListViewHolder) fragment.rv_favorite.findViewHolderForAdapterPosition(1);
        assertEquals("美淘优选", images.nameTv.getText().toString());
        assertEquals("新疆若羌红枣，个大肉厚。\n一盒两斤，送礼自用都合适。", images.contentTv.getText().toString());
        assertEquals(2, images.multiImageView.getChildCount());
        assertEquals("核桃酥的三种吃法", link.tv_url_title.getText().toString());
    }
}
