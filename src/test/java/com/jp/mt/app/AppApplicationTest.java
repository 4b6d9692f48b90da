/*
 * Checks that AppApplication.onCreate restores the saved company settings and logged-in user from
 * MtDatabaseHelper into AppConfig and the application, then fetches the app options from the
 * configured server. The server's company list and the database are seeded before onCreate because
 * onCreate reads them. After saveUser is called with empty strings, a second onCreate leaves no
 * user, so each onCreate reloads the state from the database.
 */
package com.jp.mt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jp.mt.TestSupport;
import com.jp.mt.b.AppConfig;
import com.jp.mt.c.MtDatabaseHelper;
import com.mt.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void loginStateSurvivesRestartUntilLogout() {
        StandInServer server = TestSupport.server();
        JsonObject company = new JsonObject();
        company.addProperty("company_code", "T200");
        company.addProperty("company_key", "key-t200");
        server.data.getAsJsonArray("companies").add(company);
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        MtDatabaseHelper db = new MtDatabaseHelper(app);
        // saveConfig must come before onCreate; serverUrl, companyKey and the login logo asserted
        // below come from these arguments.
        db.saveConfig("T200", "key-t200", server.url(), "logo_login.png", "font.png");
        // The third argument is the user JSON: its userId 7, company_name and kf_qrcode feed
        // getUserInfo, AppConfig.companyName and AppConfig.kfQrcode.
        db.saveUser("openid-7", "", "{\"userId\":7,\"company_name\":\"Test Co\",\"kf_qrcode\":\"kf.png\"}");

        app.onCreate();

        assertEquals(server.url(), AppConfig.serverUrl);
        assertEquals("key-t200", AppConfig.companyKey);
        assertEquals("logo_login.png", AppConfig.companyLogoLogin);
        assertEquals("Test Co", AppConfig.companyName);
        assertEquals("kf.png", AppConfig.kfQrcode);
        assertEquals(7, app.getUserInfo().getUserId());
        assertTrue(AppConstants.IMAGE_DIR.startsWith(app.getExternalFilesDir(null).getPath() + "/"));
        // the app options come from the company's server
        TestSupport.waitFor(() -> app.getAppOption().getWallet().getUrl().contains("{uid}"));
        // The option request sends the restored user id as the string "7", which ties the fetch to
        // the user read from the database.
        assertEquals("7", server.received.get("GetAppOption").get("userId"));

        // Saving empty strings for the user acts as a logout, so the next onCreate yields a null
        // user.
        db.saveUser("", "", "");
        app.onCreate();
        assertNull(app.getUserInfo());
    }
}
