/*
 * Drives phone and WeChat sign-in through LoginActivity, and the company join flow through
 * LoginCoActivity, against the server from TestSupport. Each test checks the requests sent,
 * AppConfig, the saved user and the next screen. setUp clears the server's received requests so
 * that absence checks see only the current test's calls. Most tests save agreeXy as 1 first;
 * without it the agreement panel shows, as the agreement test checks. wechatAnswers plays WeChat's
 * reply through the SDK channel into WXEntryActivity, and results arrive asynchronously, so they
 * are awaited with waitFor.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.jp.mt.TestSupport;
import com.jp.mt.app.AppApplication;
import com.jp.mt.b.AppConfig;
import com.jp.mt.c.MtDatabaseHelper;
import com.jp.mt.c.SharePrefs;
import com.jp.mt.wxapi.WXEntryActivity;
import com.mt.enterprise.R;
import com.mt.standin.StandInServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The login screens: LoginActivity and, for WeChat users without a company, LoginCoActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * WeChat user JSON given to LoginCoActivity; the command test checks that it is forwarded
     * verbatim as user_info.
     */
    private static final String WX_JSON = "{\"openid\":\"wx-openid-3\",\"unionid\":\"wx-union-3\",\"nickname\":\"小明\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Clearing received lets checks such as assertNull on LoginForPhone apply to this test
        // alone.
        server.received.clear();
    }

    private LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Clicks go through the binder's debouncing listener, which the main looper enables again. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginCoActivity launchCo() {
        // LoginCoActivity reads the WeChat user from the json extra.
        Intent intent = new Intent(app, LoginCoActivity.class).putExtra("json", WX_JSON);
        return Robolectric.buildActivity(LoginCoActivity.class, intent).setup().get();
    }

    /**
     * Fills all three fields and taps login, so the field checks and the request run on each call.
     */
    private static void fill(LoginActivity a, String phone, String pwd, String code) {
        a.et_account.setText(phone);
        a.et_pwd.setText(pwd);
        a.et_code.setText(code);
        click(a.btn_login);
    }

    private Intent waitForStart() {
        // The start may follow a background reply, so the test polls first; the application shadow
        // sees starts from any activity.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Plays WeChat: answers the sign-in through the SDK's channel to the registered entry. */
    private void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        // resp.toBundle writes the code into the bundle, and wx_token_key is added to the same
        // bundle before it is sent.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package is the app's own, so the intent resolves to its WeChat entry.
        args.targetPkgName = "com.mt.enterprise";
        args.bundle = bundle;
        // send reports whether it was delivered; the resolved activity must target
        // WXEntryActivity, whose create then handles the reply.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity);
        Robolectric.buildActivity(WXEntryActivity.class, intent).create();
    }

    @Test
    public void phoneLoginSavesCompanyAndUserAndOpensMain() {
        SharePrefs.saveInt("agreeXy", 1, app);
        LoginActivity a = launch();

        // Company code 100001 goes with the phone login, and the reply sets the company key,
        // server URL, company name and user.
        fill(a, "13800000001", "123456", "100001");

        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("100001", server.received.get("LoginForPhone").get("company_code"));
        assertEquals("key-100001", AppConfig.companyKey);
        assertEquals(server.url(), AppConfig.serverUrl);
        assertEquals("美淘示范企业", AppConfig.companyName);
        assertEquals(1, ((AppApplication) app).getUserInfo().getUserId());
        // The user JSON saved in the database holds the openid from the reply.
        assertTrue(new MtDatabaseHelper(app).getUserInfo().contains("wx-openid-1"));
    }

    @Test
    public void phoneLoginChecksFieldsAndShowsServerRefusal() {
        SharePrefs.saveInt("agreeXy", 1, app);
        LoginActivity a = launch();

        // Ten digits fail the phone check, a blank password fails, and an empty company code
        // fails; none of these reaches the server, as the null check below shows.
        fill(a, "1380000000", "123456", "100001");
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        fill(a, "13800000001", " ", "100001");
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        fill(a, "13800000001", "123456", "");
        assertEquals("请输入企业码！", ShadowToast.getTextOfLatestToast());
        assertNull(server.received.get("LoginForPhone"));

        // The wrong password reaches the server, which refuses it; the screen stays open and
        // nothing starts.
        fill(a, "13800000001", "654321", "100001");
        TestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // an unreachable server closes the progress dialog
        AppConfig.platformUrl = "http://127.0.0.1:1/";
        fill(a, "13800000001", "123456", "100001");
        // Taken right after the tap, the latest dialog is the progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void agreementShowsUntilAcceptedAndOtherTogglesPhoneForm() {
        // Without agreeXy, the agreement panel and its back control show, and the web view loads
        // agreementUrl; closing the panel finishes the activity.
        LoginActivity first = launch();
        assertEquals(View.VISIBLE, first.ll_xy_panel.getVisibility());
        assertEquals(View.VISIBLE, first.tv_panel_back.getVisibility());
        assertEquals(AppConfig.agreementUrl, shadowOf((WebView) first.wvWebView.getView()).getLastLoadedUrl());
        click(first.findViewById(R.id.tv_close));
        assertTrue(first.isFinishing());

        LoginActivity second = launch();
        assertEquals(View.VISIBLE, second.ll_xy_panel.getVisibility());
        // Accepting hides the panel, and the third launch shows it stays hidden, so the acceptance
        // is stored.
        click(second.findViewById(R.id.tv_ok));
        assertEquals(View.GONE, second.ll_xy_panel.getVisibility());
        assertEquals(View.GONE, second.tv_panel_back.getVisibility());

        LoginActivity third = launch();
        assertEquals(View.GONE, third.ll_xy_panel.getVisibility());
        // The phone form starts hidden, and ll_other toggles it on and off.
        assertEquals(View.GONE, third.ll_login.getVisibility());
        click(third.findViewById(R.id.ll_other));
        assertEquals(View.VISIBLE, third.ll_login.getVisibility());
        click(third.findViewById(R.id.ll_other));
        assertEquals(View.GONE, third.ll_login.getVisibility());
    }

    @Test
    public void wechatLoginFromWeChatsAnswer() {
        SharePrefs.saveInt("agreeXy", 1, app);
        LoginActivity a = launch();
        // ll_btn starts WeChat sign-in; here the app_no_wx toast shows, and a reply sent
        // afterwards is still handled.
        click(a.findViewById(R.id.ll_btn));
        assertEquals(app.getString(R.string.app_no_wx), ShadowToast.getTextOfLatestToast());

        wechatAnswers("wx-code-1");

        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        // WeChat login sends an empty company code, and the reply supplies company 100001.
        assertEquals("", server.received.get("LoginForWX").get("company_code"));
        assertEquals("wx-openid-1", ((AppApplication) app).getUserInfo().getOpenid());
        assertEquals("100001", AppConfig.companyCode);
    }

    @Test
    public void wechatUserWithoutCompanyGoesToJoinOne() {
        SharePrefs.saveInt("agreeXy", 1, app);
        LoginActivity a = launch();

        // The code wx-code-bad is refused with a toast, and the screen stays open.
        wechatAnswers("wx-code-bad");
        TestSupport.waitFor(() -> app.getString(R.string.login_wx_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // wx-code-2 leads to LoginCoActivity, with the WeChat user passed in the json extra.
        wechatAnswers("wx-code-2");
        Intent next = waitForStart();
        assertEquals(LoginCoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("json").contains("\"unionid\":\"wx-union-2\""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void commandOnClipboardShowsCompanyAndInviterThenLogsIn() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text carries a command between two currency signs, which the activity
        // sends as MT100001.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "李雷邀请你加入美淘示范企业，复制￥MT100001￥打开App"));
        LoginCoActivity a = launchCo();
        // No GetCommand is sent by 400 ms, but one is sent by 500 ms, so the clipboard is read
        // after a delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(server.received.get("GetCommand"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.waitFor(() -> a.ll_company_info.getVisibility() == View.VISIBLE);
        assertEquals("MT100001", server.received.get("GetCommand").get("command"));
        // Once a command finds a company, the code input hides and the enter button shows, along
        // with the inviter's team line.
        assertEquals(View.GONE, a.ll_code_input.getVisibility());
        assertEquals(View.VISIBLE, a.ll_btn.getVisibility());
        assertEquals("美淘示范企业", a.tv_company_name.getText().toString());
        assertEquals("您即将加入\n李雷的团队", a.tv_nick_name.getText().toString());

        click(a.iv_enter);
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals(WX_JSON, server.received.get("LoginForWX").get("user_info"));
        assertEquals("100001", server.received.get("LoginForWX").get("company_code"));
        // The inviter from the command reply is sent as parent_id 1.
        assertEquals("1", server.received.get("LoginForWX").get("parent_id"));
        assertEquals("100001", AppConfig.companyCode);
        assertEquals("wx-openid-3", ((AppApplication) app).getUserInfo().getOpenid());
        assertTrue(a.isFinishing());
    }

    @Test
    public void typedCompanyCodeIsLookedUpAndCanBeReentered() {
        LoginCoActivity a = launchCo();
        // Typing into et_code starts the lookup without any button; 999999 is unknown.
        a.et_code.setText("999999");
        TestSupport.waitFor(() -> "企业码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("999999", server.received.get("GetCompany").get("company_code"));
        assertEquals(View.VISIBLE, a.ll_code_input.getVisibility());

        a.et_code.setText("100001");
        TestSupport.waitFor(() -> a.ll_company_info.getVisibility() == View.VISIBLE);
        assertEquals("美淘示范企业", a.tv_company_name.getText().toString());
        // A typed code has no inviter, so the parent row stays hidden.
        assertEquals(View.GONE, a.ll_parent.getVisibility());

        // Re-input returns to the code field and clears it.
        click(a.findViewById(R.id.tv_reinput));
        assertEquals(View.VISIBLE, a.ll_code_input.getVisibility());
        assertEquals(View.GONE, a.ll_company_info.getVisibility());
        assertEquals(View.GONE, a.ll_btn.getVisibility());
        assertEquals("", a.et_code.getText().toString());
    }
}
