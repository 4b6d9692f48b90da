/*
 * Tests the goods tab of the main screen against the test server. The first test loads page one of
 * the product list and checks how each row type binds its title, price, lock, income and badge
 * views. It then clicks a row and its buttons, checking the started activities and the cart
 * entries the server records. The second test appends eight entries to the server's goods list and
 * scrolls to load pages two and three, expecting the footer to reach THE_END when a page adds
 * nothing. Its finally block trims the list back to four entries.
 */
package com.jp.mt.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jp.mt.TestSupport;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.viewholder.ClassifyProductListViewHolder;
import com.jp.mt.ui.main.viewholder.GoodsListViewHolder;
import com.jp.mt.ui.main.viewholder.IndexFlListViewHolder;
import com.jp.mt.ui.main.viewholder.MarketProductListViewHolder;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.mt.enterprise.R;
import com.mt.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen lets the header, all four rows and the footer be laid out at once. The paging
 * test overrides it with a shorter screen so that scrolling is needed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsFragmentTest {

    @Test
    public void goodsTabShowsServerGoodsInTheirRowsAndOpensThem() {
        StandInServer server = TestSupport.server();
        TestSupport.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.tv_main_goods).isSelected());
        RecyclerView rv = main.findViewById(R.id.irc);
        // header, the four entries, footer
        TestSupport.waitFor(() -> rv.getChildCount() == 6);
        // The first request asks for page "1"; the server records request parameters as strings.
        assertEquals("1", server.received.get("GetProductList").get("pageIndex"));

        // zero income shows the lock instead of the income
        GoodsListViewHolder goods = (GoodsListViewHolder) rv.findViewHolderForAdapterPosition(1);
        assertEquals("高山云雾绿茶", goods.tv_title.getText().toString());
        assertEquals("168.00", goods.tv_price.getText().toString());
        assertEquals(View.VISIBLE, goods.iv_lock.getVisibility());
        assertEquals(View.GONE, goods.tv_income.getVisibility());
        assertEquals(View.GONE, goods.iv_zy.getVisibility());
        assertEquals(View.GONE, goods.iv_fft.getVisibility());

        // Position 2 is a floor row with a nonzero income: the income is shown, the lock hidden,
        // and its nested GridView adapter holds 2 items.
        IndexFlListViewHolder floor = (IndexFlListViewHolder) rv.findViewHolderForAdapterPosition(2);
        assertEquals("滋补干果", floor.tv_sort_name.getText().toString());
        assertEquals("12.50", floor.tv_income.getText().toString());
        assertEquals(View.VISIBLE, floor.tv_income.getVisibility());
        assertEquals(View.GONE, floor.iv_lock.getVisibility());
        assertEquals(View.VISIBLE, floor.iv_zy.getVisibility());
        assertEquals(2, ((GridView) ((RecyclerView.ViewHolder) floor).itemView.findViewById(R.id.gridview)).getAdapter().getCount());

        // Position 3 binds a market row whose price text carries a currency prefix and which shows
        // the iv_fft badge. Position 4 only has its holder type checked.
        MarketProductListViewHolder market = (MarketProductListViewHolder) rv.findViewHolderForAdapterPosition(3);
        assertEquals("￥39.90", market.tv_price.getText().toString());
        assertEquals(View.VISIBLE, market.iv_fft.getVisibility());
        assertEquals(View.GONE, market.iv_zy.getVisibility());
        assertTrue(rv.findViewHolderForAdapterPosition(4) instanceof ClassifyProductListViewHolder);

        // Clicking the row and its btn_mt both start an activity with goodsId 2, the goods id of
        // the row at position 1.
        TestSupport.click(goods.ll_root);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("goodsId", 0));
        TestSupport.click(goods.btn_mt);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TempletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("goodsId", 0));

        // the add button puts that goods in the member's cart
        TestSupport.click(goods.btn_tc);
        TestSupport.waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.received.get("AddShoppingCart").get("goods_id"));
        // Cart keys read as user id then goods id, so user 1 adding goods 2 once gives "1_2" with
        // count 1.
        assertEquals(1, server.data.getAsJsonObject("carts").get("1_2").getAsInt());
        // so do the add buttons of the market and classify rows
        int toasts = ShadowToast.shownToastCount();
        TestSupport.click(market.btn_tc);
        TestSupport.click(((ClassifyProductListViewHolder) rv.findViewHolderForAdapterPosition(4)).btn_tc);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertTrue(server.data.getAsJsonObject("carts").has("1_3"));
        assertTrue(server.data.getAsJsonObject("carts").has("1_1"));
        // None of the add buttons starts an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingToTheEndLoadsTheNextPageUntilOneIsEmpty() {
        StandInServer server = TestSupport.server();
        TestSupport.login(1);
        // Eight extra entries of view_type 1 make the first page longer than the screen. Page two
        // adds two items and page three none, which leaves the count at 14 and the footer at
        // THE_END.
        JsonArray entries = server.data.getAsJsonArray("goods_list");
        for (int i = 0; i < 8; i++) {
            entries.add(JsonParser.parseString("{\"goods_id\": 3, \"view_type\": 1}"));
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            IRecyclerView rv = main.findViewById(R.id.irc);
            TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 12);
            // Scrolling far past the end triggers load-more; each trigger requests the next
            // pageIndex.
            rv.scrollBy(0, 100000);
            TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 14);
            assertEquals("2", server.received.get("GetProductList").get("pageIndex"));
            rv.scrollBy(0, 100000);
            TestSupport.waitFor(() -> rv.getStatus() == LoadMoreFooterView.Status.THE_END);
            assertEquals("3", server.received.get("GetProductList").get("pageIndex"));
            assertEquals(14, rv.getAdapter().getItemCount());
        } finally {
            // Removing index 4 repeatedly restores the list to its first four entries, even when
            // an assertion fails.
            while (entries.size() > 4) {
                entries.remove(4);
            }
        }
    }
}
