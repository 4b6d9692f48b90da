/*
 * Drives BrandActivity for one brand passed as JSON in the "brand" extra. It checks that the
 * activity asks the server for that brand's materials, shows three template items (goods, video
 * and link), and opens the right screen from each. Before launch, the first material is marked as
 * a live broadcast so that the goods item offers the live block. The list is measured and laid out
 * by hand because view holders exist only for laid-out positions. WeChatProvider is registered
 * under the authority the WeChat SDK queries, so the mini program launch can be observed.
 */
package com.jp.mt.ui.brand.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.TestSupport;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.viewholder.TemplateListViewHolder;
import com.mt.enterprise.R;
import com.mt.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Test
    public void showsTheBrandsGoodsVideoAndLinkAndOpensEach() {
        StandInServer server = TestSupport.server();
        TestSupport.login(1);
        // Changing the server's data before setup makes the first material a live broadcast in
        // room 101 when the activity fetches the list.
        JsonObject live = server.data.getAsJsonArray("materials").get(0).getAsJsonObject();
        live.addProperty("live_broadcast", 1);
        live.addProperty("live_room_id", "101");
        Brand brand = new Brand();
        // The activity sends this id as brand_id in GetMaterialList.
        brand.setBrand_id("1");
        brand.setBrand_name("美淘优选");
        brand.setLogo(server.url() + "files/brand1.png");
        // The brand travels as a JSON string made by JsonUtils.toJson, so the activity must parse
        // the same field names.
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("brand", JsonUtils.toJson(brand))).setup().get();

        assertEquals("美淘优选", ((TextView) activity.findViewById(R.id.bar_title)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        // The material list loads asynchronously, and waitFor polls until all three items have
        // arrived.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("1", server.received.get("GetMaterialList").get("brand_id"));
        // Robolectric lays out nothing by itself here; measuring to 1080 by 6000 gives all three
        // rows room, so findViewHolderForAdapterPosition returns a holder for each.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        TemplateListViewHolder goods = (TemplateListViewHolder) list.findViewHolderForAdapterPosition(0);
        TemplateListViewHolder video = (TemplateListViewHolder) list.findViewHolderForAdapterPosition(1);
        TemplateListViewHolder link = (TemplateListViewHolder) list.findViewHolderForAdapterPosition(2);

        // showLogo 0: no brand icon, the item's title instead of the brand name
        assertEquals(View.GONE, goods.headIv.getVisibility());
        // The goods title takes the place of the brand name in nameTv.
        assertEquals("有机红枣礼盒", goods.nameTv.getText().toString());
        // Goods show a price row, while the video item hides its row but keeps the space
        // (INVISIBLE, not GONE).
        assertEquals(View.VISIBLE, goods.ll_price.getVisibility());
        assertEquals(View.INVISIBLE, video.ll_price.getVisibility());
        // the live block opens the room in WeChat's mini program
        TestSupport.installWeChat();
        // Registering the provider under this authority lets the test capture the query made when
        // the live block is tapped.
        WeChatProvider weChatProvider = Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        goods.ll_live.performClick();
        assertEquals("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram", weChatProvider.uri.toString());
        // The room id 101 set on the material appears as room_id=101 in the third selection
        // argument.
        assertTrue(weChatProvider.args[2].contains("room_id=101&"));
        // Tapping the content opens GoodsActivity, with the material's goods id 1 as an int extra.
        goods.contentTv.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("goodsId", 0));
        // the images open big, their relative paths on the image server
        goods.multiImageView.getChildAt(1).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImagePagerActivity.class.getName(), started.getComponent().getClassName());
        // Both images are passed as full URLs of their big versions on the server, and position is
        // the index 1 of the tapped child.
        assertEquals(Arrays.asList(server.url() + "files/goods1_1_big.jpg", server.url() + "files/goods1_2_big.jpg"),
                started.getStringArrayListExtra("imgurls"));
        assertEquals(1, started.getIntExtra("position", -1));

        // The play button opens the fullscreen player, which is found by JZ's fullscreen id and
        // holds the video URL.
        video.iv_play.performClick();
        JZVideoPlayer player = (JZVideoPlayer) activity.findViewById(cn.jzvd.R.id.jz_fullscreen_id);
        assertEquals(server.url() + "files/jujube.mp4", JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));
        // Releases the players started by the tap before the test ends.
        JZVideoPlayer.releaseAllVideos();

        // Both the content and the URL row of the link item open WebActivity with the same page,
        // so two started intents are checked in order.
        link.contentTv.performClick();
        link.ll_url.performClick();
        for (int i = 0; i < 2; i++) {
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(server.url() + "files/walnut.html", started.getStringExtra("url"));
        }
    }

    /** WeChat's side of the SDK: records the request it is handed. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Uri of the last query; it stays null until a query arrives.
         */
        Uri uri;
        /**
         * Selection arguments of the last query; the test reads index 2 for the mini program
         * request.
         */
        String[] args;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Records the request and returns no cursor, since the test needs only what was asked.
            this.uri = uri;
            args = selectionArgs;
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so setupContentProvider can attach
            // it.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
