package com.jp.mt.ui.me.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jp.mt.TestSupport;
import com.jp.mt.b.AppConfig;
import com.jp.mt.ui.me.MeTestData;
import com.mt.enterprise.R;
import com.mt.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WxMoneyCodeActivityTest {
    private final StandInServer server = MeTestData.server();

    /** Waits for the screen to ask the stand-in for path, drawing frames (images load once laid out). */
    private void waitForRequest(String path) {
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return server.received.remove(path) != null;
        });
    }

    /** Taps the code and picks a new image, which starts its upload. */
    private static void pick(WxMoneyCodeActivity activity, byte[] image) throws Exception {
        // The tap starts the picker for a result; its intent is needed to deliver the result to
        // the matching request.
        activity.findViewById(R.id.tv_wx_money_qrcode).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(image);
        }
        // The picked file's path is returned in a one-element "result" string list extra with
        // RESULT_OK.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(picked.getPath()))));
    }

    @Test
    public void showsTheStoredCodeAndUploadsANewOne() throws Exception {
        JsonObject user = MeTestData.login("userId", 9151, "wx_money_qrcode", "wx9151.png");
        WxMoneyCodeActivity activity = Robolectric.buildActivity(WxMoneyCodeActivity.class).setup().get();
        // a relative address is on the image server
        waitForRequest("files/wx9151.png");

        byte[] image = {1, 2, 3, 4};
        pick(activity, image);
        // The object key is built from the bucket, the prefix, user id 9151 and a fixed file name.
        String key = "cos/" + AppConfig.cosBucket + "/" + AppConfig.cosPrefix + "9151/wx_money_code.png";
        TestSupport.waitFor(() -> server.files.containsKey(key));
        assertArrayEquals(image, server.files.get(key));

        // saved as the user's code (type 4), then shown
        waitForRequest(key);
        assertEquals("二维码上传成功", ShadowToast.getTextOfLatestToast());
        // The user row now holds the absolute address: the server url followed by the key.
        assertEquals(server.url() + key, user.get("wx_money_qrcode").getAsString());
    }

    @Test
    public void aFailedUploadClosesTheProgressAndSaysSo() throws Exception {
        MeTestData.login("userId", 9152);
        WxMoneyCodeActivity activity = Robolectric.buildActivity(WxMoneyCodeActivity.class).setup().get();
        // an object store that has no such bucket
        AppConfig.cosUrl = server.url() + "nocos/";
        pick(activity, new byte[]{1, 2, 3, 4});
        // The progress dialog is shown as soon as the result is delivered, before the upload
        // finishes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestSupport.waitFor(() -> "二维码上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }
}
