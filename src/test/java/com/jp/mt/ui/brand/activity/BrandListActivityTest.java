/*
 * Checks that BrandListActivity, with user 1 logged in, requests the brand list with the company
 * key and shows the brands. Tapping a brand opens BrandActivity, with the brand passed as JSON.
 */
package com.jp.mt.ui.brand.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jp.mt.TestSupport;
import com.mt.enterprise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandListActivityTest {

    @Test
    public void listsTheCompanysBrandsAndOpensOne() {
        TestSupport.login(1);
        BrandListActivity activity = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_brand);
        // The list loads asynchronously; two brands mean two child rows.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("key-100001", TestSupport.server().received.get("GetBrandList").get("key"));
        assertEquals("山野茶园", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // Tapping the second row passes brand_id 2, and the extra is a JSON string, so it is
        // parsed rather than read as a bean.
        TestSupport.click(list.getChildAt(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", JsonParser.parseString(next.getStringExtra("brand")).getAsJsonObject().get("brand_id").getAsString());
    }
}
