/*
 * Checks that KfActivity loads the service QR image from AppConfig.kfQrcode. It also checks that
 * the copy button puts the service account on the clipboard and asks in a dialog whether to go to
 * WeChat. Confirming starts an activity in the WeChat package.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.jp.mt.TestSupport;
import com.jp.mt.b.AppConfig;
import com.jp.mt.e.ShareUtils;
import com.mt.enterprise.R;
import com.mt.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KfActivityTest {

    @Test
    public void showsTheServiceCodeAndCopiesTheAccountForWeChat() {
        StandInServer server = TestSupport.server();
        // Points the QR code at a file on the server so its fetch shows up in received.
        AppConfig.kfQrcode = server.url() + "files/kf_qrcode.png";
        // Removing any earlier record of that file means the wait below can only pass on a new
        // fetch.
        server.received.remove("files/kf_qrcode.png");
        KfActivity activity = Robolectric.buildActivity(KfActivity.class).setup().get();
        TestSupport.waitFor(() -> {
            // Each poll advances the main looper by 20 ms, so delayed main-thread work can run
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return server.received.containsKey("files/kf_qrcode.png");
        });

        TestSupport.click(activity.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kf_example_account", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("客服微信号已复制\n是否前往微信添加客服微信？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // After the positive button is clicked, idling the looper runs the work that starts
        // WeChat.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShareUtils.WECHAT_PACKAGE, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }
}
