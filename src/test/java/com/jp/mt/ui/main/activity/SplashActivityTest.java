/*
 * Checks where the launcher activity routes. With no saved user the splash opens LoginActivity.
 * After a login through the form and a rerun of the application's onCreate, it opens MainActivity
 * for user 1, and after the user is emptied it opens LoginActivity again. launcherOpens resolves
 * the package's launch intent, runs SplashActivity with it, requires the splash to be finishing,
 * and returns the started class name.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jp.mt.TestSupport;
import com.jp.mt.app.AppApplication;
import com.jp.mt.c.SharePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    /** Starts the launcher and returns the screen it opens. */
    private String launcherOpens() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWithoutSavedUserAndMainAfterLogin() {
        // Called only for its effects; the returned server is not used.
        TestSupport.server();
        assertEquals(LoginActivity.class.getName(), launcherOpens());

        // The preference is saved before the login activity is created, so its value is in place
        // when that screen starts.
        SharePrefs.saveInt("agreeXy", 1, app);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.et_account.setText("13800000001");
        login.et_pwd.setText("123456");
        login.et_code.setText("100001");
        TestSupport.click(login.btn_login);
        TestSupport.waitFor(login::isFinishing);
        // the app starts again with the user the login saved
        app.onCreate();
        // The user restored by onCreate must be id 1, the account the form logged in with.
        assertEquals(1, app.getUserInfo().getUserId());
        assertEquals(MainActivity.class.getName(), launcherOpens());

        // logout empties the user
        app.getUserInfo().emptyUser();
        assertEquals(LoginActivity.class.getName(), launcherOpens());
    }
}
