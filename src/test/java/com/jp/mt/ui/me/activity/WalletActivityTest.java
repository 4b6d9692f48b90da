package com.jp.mt.ui.me.activity;

import static com.jp.mt.ui.me.MeTestData.item;
import static com.jp.mt.ui.me.MeTestData.login;
import static com.jp.mt.ui.me.MeTestData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.google.gson.JsonObject;
import com.jp.mt.TestSupport;
import com.jp.mt.ui.me.MeTestData;
import com.mt.enterprise.R;
import com.mt.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The wallet and the withdrawal screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private final StandInServer server = MeTestData.server();
    /**
     * Kept so a test can pause and resume the same activity, as when returning from another
     * screen.
     */
    private ActivityController<WalletActivity> controller;
    private JsonObject user;

    /**
     * Logs in userId with balance 88.5 and adds rows titled 佣金1 to 佣金n, with amounts "+1" to "+n".
     * For example, logs = 12 gives twelve rows, which makes one full page of 10 and a page of 2.
     */
    private WalletActivity open(int userId, int logs) {
        user = login("userId", userId, "amount", 88.5f);
        for (int i = 1; i <= logs; i++) {
            row("money_logs", "userId", userId, "title", "佣金" + i, "amount", "+" + i);
        }
        controller = Robolectric.buildActivity(WalletActivity.class).setup();
        return controller.get();
    }

    /** Log entries shown, without the list's header and footer. */
    private static int items(WalletActivity activity) {
        // The adapter counts a header and a footer, so 12 log rows give a count of 14.
        return activity.irc.getAdapter().getItemCount() - 2;
    }

    /** Pulls the list down from its top, which starts a refresh. */
    private static void pullDown(WalletActivity activity) {
        // The list needs a laid-out height before scrolling or touch dispatch has any effect.
        MeTestData.layout(activity.irc, 800);
        // A large negative scroll clamps to the top, where a downward drag is taken as a pull to
        // refresh.
        activity.irc.scrollBy(0, -100000);
        // Down at y = 10, a move to y = 600 and up at y = 600: a 590 px drag at x = 100, fed in
        // that order as one gesture.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            activity.irc.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void showsTheBalanceAndPagesTheLogByTen() {
        WalletActivity activity = open(9101, 12);
        TestSupport.waitFor(() -> items(activity) == 10);
        assertEquals("88.5", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());

        // the end of the list loads page 2, the last one
        MeTestData.layout(activity.irc, 800);
        // A large scroll clamps to the end, which triggers load-more; page 2 brings the last 2
        // rows, giving 12.
        activity.irc.scrollBy(0, 100000);
        TestSupport.waitFor(() -> activity.irc.getStatus() == LoadMoreFooterView.Status.THE_END);
        assertEquals(12, items(activity));

        // pulling down at the top starts again at page 1
        pullDown(activity);
        TestSupport.waitFor(() -> items(activity) == 10);
        // The received map holds the latest request per path, so this checks that the refresh
        // asked for page 1 again.
        assertEquals("1", server.received.get("GetMoneyLogsList").get("page"));
        assertEquals(LoadMoreFooterView.Status.GONE, activity.irc.getStatus());

        // coming back from another screen also starts again at page 1
        activity.irc.scrollBy(0, 100000);
        TestSupport.waitFor(() -> items(activity) == 12);
        // Pausing and resuming reloads page 1, dropping the second page that was loaded just
        // before.
        controller.pause().resume();
        TestSupport.waitFor(() -> items(activity) == 10);
        assertEquals(LoadMoreFooterView.Status.GONE, activity.irc.getStatus());

        // The title bar's right button is what opens the withdrawal screen.
        activity.findViewById(R.id.bar_right).performClick();
        assertEquals(WalletGetMoneyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyLogShowsTheEmptyTipAndAFullFirstPageTheEnd() {
        WalletActivity empty = open(9102, 0);
        TextView tip = empty.loadedTip.findViewById(R.id.loading_tip_text);
        TestSupport.waitFor(() -> tip.getText().toString().equals(empty.getString(R.string.common_empty)));
        assertEquals(View.VISIBLE, empty.loadedTip.getVisibility());

        // Exactly ten rows fill the first page, and the footer still reaches THE_END without any
        // scrolling.
        WalletActivity full = open(9103, 10);
        TestSupport.waitFor(() -> full.irc.getStatus() == LoadMoreFooterView.Status.THE_END);
        assertEquals(10, items(full));
    }

    @Test
    public void aPageWithoutDataEndsTheLoadMoreAndTheRefresh() {
        WalletActivity activity = open(9104, 12);
        TestSupport.waitFor(() -> items(activity) == 10);
        // the server no longer knows the user, so its pages come without data
        server.data.getAsJsonArray("users").remove(user);
        MeTestData.layout(activity.irc, 800);
        activity.irc.scrollBy(0, 100000);
        // The footer shows LOADING right after the scroll, before the empty page has come back.
        assertEquals(LoadMoreFooterView.Status.LOADING, activity.irc.getStatus());
        TestSupport.waitFor(() -> activity.irc.getStatus() == LoadMoreFooterView.Status.GONE);

        pullDown(activity);
        // The pull sets the list's private refreshing flag at once; the empty page must clear it
        // again.
        assertTrue(ReflectionHelpers.getField(activity.irc, "refreshing"));
        TestSupport.waitFor(() -> !(Boolean) ReflectionHelpers.getField(activity.irc, "refreshing"));
    }

    @Test
    public void withdrawalListsTheApplicationsAndSubmitsOneOrShowsTheRefusal() {
        // Balance 100 and one earlier application of 20.00, so the list starts with one entry.
        login("userId", 9111, "amount", 100f);
        row("money_applies", "userId", 9111, "card_bank", "工商银行", "card_no", "6222", "amounts", "20.00");
        WalletGetMoneyActivity activity = Robolectric.buildActivity(WalletGetMoneyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(item(list, R.id.tv_title, "工商银行 6222"));

        // The ids and values are parallel arrays, filled pairwise: name, card number, bank,
        // amount, phone.
        int[] fields = {R.id.et_user_name, R.id.et_card_no, R.id.et_card_bank, R.id.et_amounts, R.id.et_phone};
        String[] values = {"韩梅梅", "6225001", "招商银行", "30", "13900000002"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(R.id.tv_submit).performClick();
        // The accepted application is added to the list, bringing it from 1 to 2 entries.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertNotNull(item(list, R.id.tv_title, "招商银行 6225001"));

        // more than the balance left (70)
        ((EditText) activity.findViewById(R.id.et_amounts)).setText("80");
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(() -> "提现金额超出可提现余额".equals(ShadowToast.getTextOfLatestToast()));
    }
}
