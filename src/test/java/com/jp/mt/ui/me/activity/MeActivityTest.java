package com.jp.mt.ui.me.activity;

import static com.jp.mt.ui.me.MeTestData.text;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.jp.mt.TestSupport;
import com.jp.mt.ui.me.MeTestData;
import com.mt.enterprise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    @Test
    public void showsTheProfileAsTheServerHasIt() {
        MeTestData.server();
        JsonObject user = MeTestData.login("userId", 9811, "nick_name", "小红", "mobile", "13900009811",
                "group_name", "VIP2", "user_code", "U9811");
        user.addProperty("nick_name", "小红红");
        MeActivity activity = Robolectric.buildActivity(MeActivity.class).setup().get();
        View info = activity.findViewById(R.id.ll_info);
        // The profile arrives asynchronously, so the test polls for the new nick name first. Only
        // after it appears are the other fields checked with plain assertions.
        TestSupport.waitFor(() -> text(info, "小红红") != null);
        assertNotNull(text(info, "13900009811"));
        assertNotNull(text(info, "VIP2"));
        assertNotNull(text(info, "U9811"));
        assertNotNull(text(info, "美淘示范企业"));
    }
}
