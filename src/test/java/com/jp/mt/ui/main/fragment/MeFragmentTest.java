/*
 * Tests the Me tab against the test server. open logs in a new user, raises that user's amount on
 * the server and adds a MeFragment over the main activity's content. It then waits until the menu
 * has 2 items and the database's user record holds the server's amount, and lays the menu out so
 * entries can be found by text. The tests check the figures shown and the pages the menu and
 * header views open. They also check that logout returns to SplashActivity, and that leaving the
 * company logs out only after the server accepts the unbind.
 */
package com.jp.mt.ui.main.fragment;

import static com.jp.mt.ui.me.MeTestData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.jp.mt.TestSupport;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.jp.mt.c.MtDatabaseHelper;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.SplashActivity;
import com.jp.mt.ui.me.MeTestData;
import com.jp.mt.ui.me.activity.TeamActivity;
import com.jp.mt.ui.me.activity.WxMoneyCodeActivity;
import com.mt.enterprise.R;
import com.mt.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * MeTestData.server also sets the app's company key before returning the server.
     */
    private final StandInServer server = MeTestData.server();
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
    private MainActivity main;
    private MeFragment me;

    /** Opens the tab for a new user and waits for its menu and its user saved from the stand-in. */
    private JsonObject open(int userId) {
        // Fields go in name/value pairs. The same row is added to the server's users and set as
        // the app's user with amount 12.5, so any 99.5 later proves a refresh from the server.
        JsonObject user = MeTestData.login("userId", userId, "unionid", "wx-union-" + userId, "nick_name", "韩梅",
                "group_id", 3, "amount", 12.5, "per_income", 3.0, "tx_amount", 7.0, "exp", 30,
                "next_level_exp", 200, "user_code", "U" + userId);
        // the server's figures are newer than the app's
        user.addProperty("amount", 99.5);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        me = new MeFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the wait below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TestSupport.waitFor(() -> me.rv_server.getAdapter().getItemCount() == 2
                && new MtDatabaseHelper(app).getUserInfo().contains("99.5"));
        // The menu list must be measured and laid out by hand before its children can be searched
        // by text.
        MeTestData.layout(me.rv_server, 2000);
        return user;
    }

    private String next() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Answers the latest dialog with the button that shows text. */
    private static void answer(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialog buttons are found by exact text under the window's decor view.
        text(dialog.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void showsTheUsersFiguresAndOpensTheMenusPages() {
        open(9801);
        // The amount label is polled because the refreshed figure may arrive after the first bind.
        TestSupport.waitFor(() -> me.tv_amount.getText().toString().equals("99.5"));
        assertEquals("韩梅", me.tv_username.getText().toString());
        // group_id 3 shows as VIP2. exp 30 and next_level_exp 200 become both the "30/200" text
        // and the progress bar's progress and max.
        assertEquals("VIP2", me.tv_vip_level.getText().toString());
        assertEquals("3.0", me.tv_pre_amount.getText().toString());
        assertEquals("7.0", me.tv_tx_amount.getText().toString());
        assertEquals("30/200", me.tv_point.getText().toString());
        ProgressBar bar = me.pb_exp;
        assertEquals(200, bar.getMax());
        assertEquals(30, bar.getProgress());
        assertEquals(99.5f, app.getUserInfo().getAmount(), 0);

        TestSupport.click(text(me.rv_server, "我的团队"));
        assertEquals(TeamActivity.class.getName(), next());
        TestSupport.click(text(me.rv_server, "帮助中心"));
        assertEquals(server.url() + "files/help.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        TestSupport.click(main.findViewById(R.id.ll_qrcode));
        assertEquals(WxMoneyCodeActivity.class.getName(), next());
        // The wallet entry needs the wallet URL from the app options, which arrives
        // asynchronously. The started page gets that URL with the user's uid appended.
        TestSupport.waitFor(() -> !app.getAppOption().getWallet().getUrl().isEmpty());
        TestSupport.click(main.findViewById(R.id.ll_wallet));
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(server.url() + "files/wallet.html?uid=9801", wallet.getStringExtra("url"));

        // Copying puts user_code U9801 in the primary clip and shows a toast.
        TestSupport.click(main.findViewById(R.id.tv_copy_user_code));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("U9801", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutEndsAtSplashWithNoSavedUser() {
        open(9802);
        // The checks follow the confirm click with no wait, so clearing the saved user and
        // starting the splash happen synchronously.
        TestSupport.click(text(me.rv_server, "退出登录"));
        answer("退出");
        assertEquals("", new MtDatabaseHelper(app).getUserInfo());
        assertEquals(SplashActivity.class.getName(), next());
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingTheCompanyLogsOutOnlyWhenTheServerAnswers() {
        JsonObject user = open(9803);
        // Requests now go to an address on port 1 where nothing answers, so the unbind fails. The
        // progress dialog closes, nothing starts and the saved user survives.
        AppConfig.serverUrl = "http://127.0.0.1:1/";
        TestSupport.click(text(me.rv_server, "退出企业"));
        answer("退出");
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(new MtDatabaseHelper(app).getUserInfo().contains("U9803"));

        AppConfig.serverUrl = "";
        // A company code that differs from the app's 100001 gets an error answer shown as a toast,
        // and the user stays logged in.
        user.addProperty("company_code", "100002");
        TestSupport.click(text(me.rv_server, "退出企业"));
        answer("退出");
        TestSupport.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        assertTrue(new MtDatabaseHelper(app).getUserInfo().contains("U9803"));

        // With the matching code the unbind succeeds. The request carries the user's unionid, the
        // server clears the company code, the local user is emptied and SplashActivity starts.
        user.addProperty("company_code", "100001");
        TestSupport.click(text(me.rv_server, "退出企业"));
        answer("退出");
        TestSupport.waitFor(main::isFinishing);
        assertEquals("wx-union-9803", server.received.get("UnbindCompany").get("unionid"));
        assertEquals("", user.get("company_code").getAsString());
        assertEquals("", new MtDatabaseHelper(app).getUserInfo());
        assertEquals(SplashActivity.class.getName(), next());
    }
}
