package com.jp.mt.ui.template.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jp.mt.TestSupport;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.template.adapter.ShareModeListAdapter;
import com.jp.mt.ui.template.frament.TSFourFragment;
import com.jp.mt.ui.template.frament.TSLinkFragment;
import com.jp.mt.ui.template.frament.TSLiveFragment;
import com.jp.mt.ui.template.frament.TSMiniFragment;
import com.jp.mt.ui.template.frament.TSMultiFragment;
import com.jp.mt.ui.template.frament.TSSingleFragment;
import com.jp.mt.ui.template.frament.TSVideoFragment;
import com.kyleduo.switchbutton.SwitchButton;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.mt.enterprise.R;
import com.mt.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A fixed 360 by 720 dp screen gives the fragments a real height, which start waits for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class TempletActivityTest {
    /**
     * Shared with the media authority in setUp, so tests can count the images saved to the
     * gallery.
     */
    private final Gallery gallery = new Gallery();
    private StandInServer server;
    private TempletActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.server();
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // The user has mini_mall 1 and the goods_markup power; the mode lists and the markup panel
        // in these tests depend on them.
        app.setUserInfo(new com.google.gson.Gson().fromJson(
                "{\"userId\":1,\"nick_name\":\"李雷\",\"mini_mall\":1,\"power\":\"goods_markup\"}", UserInfo.class));
        // Robolectric starts no service by itself: start FileDownloader's, and install WeChat
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 0);
        TestSupport.installWeChat();
        // Registering under the "media" authority sends MediaStore inserts and deletes to the
        // gallery below.
        ShadowContentResolver.registerProviderInternal("media", gallery);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The gallery's images; Robolectric's own media provider takes no delete by a where clause. */
    public static class Gallery extends ContentProvider {
        final List<String> files = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Records the inserted file path; the uri passed in is returned as is.
            files.add(values.getAsString(MediaStore.MediaColumns.DATA));
            return uri;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // The first argument is treated as a LIKE prefix: "%" is stripped and every path
            // starting with the rest is removed. For example, "/x/goods1_%" removes
            // "/x/goods1_1.jpg". It needs at least one non-null argument, and it always reports 0
            // rows.
            files.removeIf(f -> f.startsWith(args[0].replace("%", "")));
            return 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        // Unbinding after each test keeps the downloader's service binding from reaching the next
        // test.
        FileDownloader.getImpl().unBindService();
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            // Advancing the clock 20 ms per poll lets delayed posts, such as image loads and
            // fragment changes, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private void start(int goodsId) {
        activity = Robolectric.buildActivity(TempletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TempletActivity.class).putExtra("goodsId", goodsId)).setup().get();
        // The short url contains "/s/" once GetShortUrl has answered; the height check needs the
        // layout pass to have run.
        waitFor(() -> text(R.id.tv_short_url).contains("/s/") && fragment(0) != null && fragment(0).getView().getHeight() > 0);
    }

    private Fragment fragment(int index) {
        return activity.getSupportFragmentManager().findFragmentByTag("mode_" + index);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void chooseMode(int position) {
        RecyclerView modes = (RecyclerView) activity.findViewById(R.id.rv_mode);
        // A tile is selected by clicking its image view, not the row itself.
        modes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_image).performClick();
        waitFor(() -> fragment(position).isVisible());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the looper runs whatever the click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickInDialog(int id) {
        // The latest dialog is the one the preceding click opened, such as the share sheet or the
        // media choice.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void loadsGoodsTemplatesAndFirstTemplatesFragments() {
        start(1);
        // Goods 1 has two templates, and the first, id 11, is the one loaded.
        assertEquals("1", server.received.get("GetTemplateByGoodsId").get("goods_id"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_template_list)).getAdapter().getItemCount());
        assertEquals("11", server.received.get("GetTemplate").get("templateId"));
        // view_type 1 for a member of the mini mall: single, multi, four, link, mini
        Class<?>[] image = {TSSingleFragment.class, TSMultiFragment.class, TSFourFragment.class, TSLinkFragment.class, TSMiniFragment.class};
        for (int i = 0; i < image.length; i++) {
            assertEquals(image[i], fragment(i).getClass());
        }
        assertTrue(fragment(0).isVisible());
        assertEquals("新疆若羌灰枣，个大肉厚，限时特惠！", text(R.id.et_content));
        assertEquals(server.url() + "files/goods.html?id=1", server.received.get("GetShortUrl").get("longUrl"));
        assertTrue(text(R.id.tv_short_url).startsWith("购买链接：" + server.url() + "s/"));

        // the video template, with a live room: live first, then video, single, link, mini
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.rv_template_list);
        // Tapping the second template loads template 12, which has a live room.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        waitFor(() -> fragment(0) instanceof TSLiveFragment && fragment(0).getView() != null);
        assertEquals("12", server.received.get("GetTemplate").get("templateId"));
        assertEquals("视频", text(R.id.tv_mode_source));
        assertEquals(TSVideoFragment.class, fragment(1).getClass());
        assertEquals(TSMiniFragment.class, fragment(4).getClass());
        assertEquals("今晚8点直播", ((TextView) fragment(0).getView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void switchingModesShowsTheirCardAndControls() {
        start(1);
        View imageFont = activity.findViewById(R.id.sb_image_font);
        // Position 2 is the four-image mode, which shows the image-text switch and allows
        // download.
        chooseMode(2);
        assertFalse(fragment(0).isVisible());
        assertEquals(View.VISIBLE, imageFont.getVisibility());
        assertTrue(activity.findViewById(R.id.ll_download).isEnabled());
        // the four-image card shows its text with the switch
        ((SwitchButton) imageFont).setChecked(true);
        // Checking the switch shows the text block inside the four-image card, and the toggle
        // label changes to match.
        assertEquals(View.VISIBLE, fragment(2).getView().findViewById(R.id.ll_image_font).getVisibility());
        assertEquals("只显示图片", text(R.id.tv_show_font));

        chooseMode(3);
        assertFalse(fragment(2).isVisible());
        // The link mode only hides the switch as INVISIBLE, so the toolbar layout keeps its place.
        assertEquals(View.INVISIBLE, imageFont.getVisibility());
        assertFalse(activity.findViewById(R.id.ll_download).isEnabled());
        // The chosen position is saved as the share mode.
        assertEquals(3, com.jp.mt.c.SharePrefs.getShareMode(activity));
    }

    @Test
    public void copyPutsTextLinkTitleAndShortUrlOnClipboard() {
        start(1);
        ((EditText) activity.findViewById(R.id.et_content)).setText("好物推荐");
        click(R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // the label already starts with the link title
        assertEquals("好物推荐\n\n" + text(R.id.tv_short_url), clipboard.getText().toString());
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("推广文案已复制"));
    }

    @Test
    public void downloadingMultiImageTemplateWritesEachImage() {
        start(1);
        // Position 1 is the multi-image mode; goods 1 has five images, saved as goods1_1 to
        // goods1_5.
        chooseMode(1);
        click(R.id.ll_download);
        waitFor(() -> "图片已下载到相册".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 1; i <= 5; i++) {
            assertTrue(new File(AppConstants.IMAGE_DIR + "goods1_" + i + ".jpg").length() > 0);
        }
        TextView count = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_proress);
        // The progress dialog's counter ends with the total of 5.
        assertTrue(count.getText().toString().endsWith("/5"));
        // Each downloaded image is also inserted into the gallery once.
        assertEquals(5, gallery.files.size());
        waitFor(() -> server.received.containsKey("SubmitShareLogs"));
        // The share log reports this mode as 2, while its position is 1.
        assertEquals("2", server.received.get("SubmitShareLogs").get("shareMode"));
    }

    @Test
    public void modeOneShareWithQrCodeSharesCapturedCard() {
        start(1);
        ((SwitchButton) activity.findViewById(R.id.sb_image_font)).setChecked(true);
        assertTrue(((TSSingleFragment) fragment(0)).getShowFont());
        // no company logo here: the QR code comes without it
        waitFor(() -> ((ImageView) fragment(0).getView().findViewById(R.id.iv_qrcode)).getDrawable() != null);
        click(R.id.tv_share);
        // Choosing WeChat in the share sheet sends the captured card as an image message.
        clickInDialog(R.id.iv_wechat);
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        String card = AppConstants.IMAGE_DIR + "qrcode_11_1.jpg";
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        assertEquals(card, sent[0].getStringExtra("_wximageobject_imagePath"));
        // Scene 0 is sent, the default value of the request's scene field.
        assertEquals(0, sent[0].getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(new File(card).length() > 0);
    }

    @Test
    public void markupIsCheckedSavedAndReloadsTemplate() {
        start(1);
        click(R.id.ll_markup);
        waitFor(() -> activity.findViewById(R.id.ll_price_panel).getVisibility() == View.VISIBLE);
        EditText markup = (EditText) activity.findViewById(R.id.et_markup);
        // The markup field opens at 0.
        assertEquals("0", markup.getText().toString());
        // Each input is paired with the toast it must give. The 11-digit value exceeds the int
        // range and gets the same prompt as an empty field.
        String[][] refused = {{"", "请输入溢价百分比(1-30)"}, {"0", "溢价百分比必须大于0"}, {"31", "溢价百分比不能大于30"},
                {"12345678901", "请输入溢价百分比(1-30)"}};
        for (String[] r : refused) {
            markup.setText(r[0]);
            click(R.id.tv_save);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused inputs sent a request to the server.
        assertFalse(server.received.containsKey("AddGoodsMarkup"));

        Fragment before = fragment(0);
        markup.setText("10");
        click(R.id.tv_save);
        // Saving reloads the template, which replaces fragment 0 with a new instance.
        waitFor(() -> fragment(0) != before && fragment(0) != null && fragment(0).getView() != null);
        assertEquals("10", server.received.get("AddGoodsMarkup").get("markup"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_price_panel).getVisibility());
        assertEquals("￥108.9", ((TextView) fragment(0).getView().findViewById(R.id.tv_price)).getText().toString());
        server.data.getAsJsonObject("markups").remove("1_1");
    }

    @Test
    public void emptyTemplateListClosesTheLoadingDialog() {
        // The original handler is read by reflection so the finally block can put it back.
        Map<String, StandInServer.Handler> handlers = ReflectionHelpers.getField(server, "handlers");
        StandInServer.Handler templates = handlers.get("GetTemplateByGoodsId");
        // A success result with an empty list, the case where no template can be loaded.
        server.on("GetTemplateByGoodsId", r -> StandInServer.result(1, "", JsonParser.parseString("{\"list\":[]}")));
        try {
            activity = Robolectric.buildActivity(TempletActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TempletActivity.class).putExtra("goodsId", 1)).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog must still close when there is nothing to show.
            waitFor(() -> !loading.isShowing());
        } finally {
            server.on("GetTemplateByGoodsId", templates);
        }
    }

    @Test
    public void savedShareModeIsCheckedAgainstTheNewList() {
        Context context = RuntimeEnvironment.getApplication();
        ShareModeListAdapter modes = new ShareModeListAdapter(context);
        int[] chosen = new int[1];
        // The listener records the mode passed on each click, so activeClick's choice can be read
        // back.
        modes.setOnItemClickListener((view, holder, position, mode) -> chosen[0] = mode);
        com.jp.mt.c.SharePrefs.setShareMode(context, 5);
        // all seven modes: the saved sixth tile is the link
        modes.setAllMode(1, 1);
        modes.activeClick();
        assertEquals(5, chosen[0]);
        // four image modes have no sixth tile, so the first is chosen
        modes.setImageMode(1, 0, 0);
        modes.activeClick();
        assertEquals(1, chosen[0]);
    }

    @Test
    public void backDuringDownloadCancelsIt() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        // The image request blocks until the latch is released or 10 seconds pass; it answers
        // "late" only if released.
        server.on("files/slow/s1.jpg", r -> hold.await(10, TimeUnit.SECONDS) ? "late" : null);
        // Template 90 for goods 490 has a single image, served by the blocking handler above.
        JsonObject slow = JsonParser.parseString("{\"templateId\":90,\"goods_id\":490,\"card\":{\"goods_id\":490,"
                + "\"view_type\":1,\"sale_url\":\"u490\",\"img_list\":[{\"original_path\":\"" + server.url()
                + "files/slow/s1.jpg\"}]}}").getAsJsonObject();
        server.data.getAsJsonArray("templates").add(slow);
        try {
            start(490);
            chooseMode(1);
            click(R.id.ll_download);
            waitFor(() -> server.received.containsKey("files/slow/s1.jpg"));
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            // Releasing the request after back lets the downloader finish or stop on its own,
            // which the status poll waits for.
            hold.countDown();
            byte[] status = new byte[1];
            waitFor(() -> FileDownloadStatus.isOver(status[0] = FileDownloader.getImpl()
                    .getStatus(server.url() + "files/slow/s1.jpg", AppConstants.IMAGE_DIR + "s1.jpg")));
            // The task ends paused and leaves no file, so back stopped the download before it
            // could write the image.
            assertEquals(FileDownloadStatus.paused, status[0]);
            assertFalse(new File(AppConstants.IMAGE_DIR + "s1.jpg").exists());
        } finally {
            // The release is repeated here so a failed assertion never leaves the handler blocked.
            hold.countDown();
            server.data.getAsJsonArray("templates").remove(slow);
        }
    }

    @Test
    public void pickedImagesReachPostImagesActivity() {
        start(1);
        ((EditText) activity.findViewById(R.id.et_content)).setText("晒单");
        click(R.id.iv_add);
        clickInDialog(R.id.tv_image);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<MediaDataBean> picked = new ArrayList<>();
        // One image path and one video path, both passed under the "ImageBeans" extra.
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.mp4"}) {
            MediaDataBean bean = new MediaDataBean();
            bean.setMediaPath(path);
            picked.add(bean);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImageBeans", picked));

        // The picked media go straight to PostImagesActivity, carrying the goods id and the typed
        // content.
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostImagesActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getIntExtra("goodsId", 0));
        PostImagesActivity screen = Robolectric.buildActivity(PostImagesActivity.class, post).setup().get();
        assertEquals("晒单", ((EditText) screen.findViewById(R.id.et_content)).getText().toString());
        // The new screen lists both picked items.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_images)).getAdapter().getItemCount());
    }
}
