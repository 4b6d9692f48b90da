/*
 * Tests the address list screen for user 9131 against the test server. Two address rows are added
 * to the server before login. The test then sets one as default, deletes the other, adds a third
 * through the edit form, edits the default and searches by keyword. It waits on the list after
 * each step because every change reloads it. item lays the list out and finds a row by the text of
 * one of its views.
 */
package com.jp.mt.ui.me.activity;

import static com.jp.mt.ui.me.MeTestData.item;
import static com.jp.mt.ui.me.MeTestData.row;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jp.mt.TestSupport;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.me.MeTestData;
import com.mt.enterprise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    /**
     * Each row belongs to user 9131 with is_default 0, and the city value fills both province and
     * city.
     */
    private static JsonObject address(int id, String name, String city) {
        return row("addresses", "id", id, "userId", 9131, "ua_name", name, "ua_mobile", "139", "ua_province", city,
                "ua_city", city, "ua_county", "区", "ua_address", "1号", "is_default", 0);
    }

    private static void type(AddressListActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void setsTheDefaultDeletesAddsEditsAndSearches() {
        address(91311, "韩梅梅", "上海");
        JsonObject second = address(91312, "王五", "北京");
        MeTestData.login("userId", 9131);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // the default goes to the app's user too
        item(list, R.id.tv_name, "王五").findViewById(R.id.tv_default).performClick();
        AppApplication app = (AppApplication) activity.getApplication();
        TestSupport.waitFor(() -> "王五".equals(app.getUserInfo().getUa_name()));
        // The returned JsonObject is the row held in the server's data, so its fields show what
        // the server stored.
        assertEquals(1, second.get("is_default").getAsInt());

        // each change reloads the list
        item(list, R.id.tv_name, "韩梅梅").findViewById(R.id.tv_delete).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // bar_right opens the empty edit form; the six fields are filled in order and saved.
        activity.findViewById(R.id.bar_right).performClick();
        int[] form = {R.id.et_name, R.id.et_mobile, R.id.et_province, R.id.et_city, R.id.et_county, R.id.et_address};
        String[] values = {"李四", "137", "广东", "深圳", "南山", "科技园2号"};
        for (int i = 0; i < form.length; i++) {
            type(activity, form[i], values[i]);
        }
        activity.findViewById(R.id.tv_save).performClick();
        // The new row shows province, city, county and address joined without separators, and
        // saving hides the ll_edit form.
        TestSupport.waitFor(() -> item(list, R.id.tv_address, "广东深圳南山科技园2号") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_edit).getVisibility());

        item(list, R.id.tv_name, "王五").findViewById(R.id.tv_edit).performClick();
        assertEquals("北京", ((EditText) activity.findViewById(R.id.et_province)).getText().toString());
        type(activity, R.id.et_address, "长安街3号");
        // MeTestData.click idles the main looper first, so this second save is not dropped by the
        // debounce left from the earlier save click.
        MeTestData.click(activity.findViewById(R.id.tv_save));
        TestSupport.waitFor(() -> item(list, R.id.tv_address, "长安街3号") != null);
        assertEquals("长安街3号", second.get("ua_address").getAsString());

        // Only the added address contains the keyword, so the search leaves one row.
        type(activity, R.id.et_keyword, "科技园");
        activity.findViewById(R.id.tv_search).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
