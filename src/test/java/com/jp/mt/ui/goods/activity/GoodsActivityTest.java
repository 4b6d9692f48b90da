/*
 * Covers GoodsActivity, started with the goodsId int extra, for goods 1 (an image banner and
 * comments) and goods 2 (a video, a live room and a brand row). open waits until the
 * recommendation grid exists and has items, because the page fills from asynchronous server
 * replies and every assertion needs it filled. The VIP test opens goods 1 twice: once for the user
 * from login(1), which shows the price panel, and once after that user's group id is set to 1,
 * which opens the VIP web page.
 */
package com.jp.mt.ui.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jp.mt.TestSupport;
import com.jp.mt.ui.brand.activity.BrandActivity;
import com.jp.mt.ui.common.activity.WebActivity;
import com.mt.enterprise.R;
import com.mt.standin.StandInServer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    /**
     * Blocks until rv_tuijian is found and its adapter has items.
     */
    private GoodsActivity open(int goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("goodsId", goodsId);
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        // The null check covers the time before the grid view can be found.
        TestSupport.waitFor(() -> activity.findViewById(R.id.rv_tuijian) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_tuijian)).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static String text(GoodsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsGoodsWithBannerAndRecommendations() {
        StandInServer server = TestSupport.server();
        TestSupport.login(1);
        GoodsActivity activity = open(1);

        // The id is sent as the string goods_id in GetGoodsInfo.
        assertEquals("1", server.received.get("GetGoodsInfo").get("goods_id"));
        assertEquals("有机红枣礼盒", text(activity, R.id.tv_title));
        assertEquals("500g/盒", text(activity, R.id.tv_spce));
        // The brand goods count and the comment count are rendered from server values, here 2 and
        // 2.
        assertEquals("2件商品在售", text(activity, R.id.tv_brand_goods));
        assertEquals("（2）", text(activity, R.id.tv_comment_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_banner).getVisibility());
        Banner banner = activity.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and it holds two pages for goods 1.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // "more comments" switches to the comments tab: the page scrolls there, the bar shows
        TestSupport.click(activity.findViewById(R.id.tv_comment_more));
        // The selected tab, a positive scroll offset and a visible tab bar together show the jump
        // to the comments.
        assertTrue(activity.findViewById(R.id.tv_tab_comment).isSelected());
        assertTrue(activity.findViewById(R.id.rv).getScrollY() > 0);
        assertTrue(activity.findViewById(R.id.tv_tab_comment).getAlpha() > 0);
        // all the company's goods fill the grid; a tap opens one
        RecyclerView grid = activity.findViewById(R.id.rv_tuijian);
        // The grid has three items; waiting for three child views makes sure they are laid out
        // before the tap.
        assertEquals(3, grid.getAdapter().getItemCount());
        TestSupport.waitFor(() -> grid.getChildCount() == 3);
        TestSupport.click(grid.getChildAt(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), next.getComponent().getClassName());
        // The third item opens goods 3 in a new GoodsActivity.
        assertEquals(3, next.getIntExtra("goodsId", 0));
    }

    @Test
    public void videoGoodsShowsPlayerAndLiveRoom() {
        TestSupport.login(1);
        GoodsActivity activity = open(2);

        // Goods 2 has a video, so the banner is hidden and the player shown, and the comment
        // section is hidden too.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_banner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_video).getVisibility());
        JZVideoPlayerStandard player = activity.findViewById(R.id.videoplayer);
        // The player's URL is the goods video file on the server.
        assertEquals(TestSupport.server().url() + "files/goods2.mp4", player.getCurrentUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_live).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_comment).getVisibility());
    }

    @Test
    public void brandRowOpensThatBrand() {
        TestSupport.login(1);
        GoodsActivity activity = open(2);

        TestSupport.click(activity.findViewById(R.id.ll_brand));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), next.getComponent().getClassName());
        JsonObject brand = JsonParser.parseString(next.getStringExtra("brand")).getAsJsonObject();
        // The brand extra is JSON with the brand_id, brand_name and logo fields that BrandActivity
        // reads.
        assertEquals("2", brand.get("brand_id").getAsString());
        assertEquals("山野茶园", brand.get("brand_name").getAsString());
        assertEquals(TestSupport.server().url() + "files/brand2.png", brand.get("logo").getAsString());
    }

    @Test
    public void vipOpensPricePanelAboveGroupOneElseVipPage() {
        TestSupport.login(1);
        GoodsActivity activity = open(1);
        assertEquals("查看VIP价格", text(activity, R.id.tv_vip));
        TestSupport.click(activity.findViewById(R.id.tv_vip));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_price_panel).getVisibility());
        // back closes the panel first
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_price_panel).getVisibility());
        // The activity is not finishing, so the back press only closed the panel.
        assertTrue(!activity.isFinishing());

        // Setting group id 1 on the user returned by login makes the second open take the other
        // branch.
        TestSupport.login(1).setGroup_id(1);
        activity = open(1);
        TestSupport.click(activity.findViewById(R.id.tv_vip));
        // For group 1 the panel stays hidden, and the VIP page opens in WebActivity instead.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_price_panel).getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestSupport.server().url() + "files/vip.html", next.getStringExtra("url"));
    }
}
