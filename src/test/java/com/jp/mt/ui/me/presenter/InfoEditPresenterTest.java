package com.jp.mt.ui.me.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.jp.mt.TestSupport;
import com.jp.mt.ui.me.MeTestData;
import com.jp.mt.ui.me.activity.TeamCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoEditPresenterTest {

    @Test
    public void payTakesTheOrderFromTheWallet() {
        JsonObject order = MeTestData.row("pay_orders", "order_no", "P9142", "userId", 9142, "amount", 30f, "paid", 0);
        JsonObject user = MeTestData.login("userId", 9142, "amount", 100f);
        TeamCodeActivity activity = Robolectric.buildActivity(TeamCodeActivity.class).setup().get();

        // TeamCodeActivity is built only for its mPresenter and as the context passed to pay.
        activity.mPresenter.pay(activity, "P9142", 9142);
        TestSupport.waitFor(() -> order.get("paid").getAsInt() == 1);
        // The balance of 100 minus the order's 30 leaves 70.
        assertEquals(70f, user.get("amount").getAsFloat(), 0.001);
    }
}
