package com.jp.mt.ui.me.activity;

import static com.jp.mt.ui.me.MeTestData.click;
import static com.jp.mt.ui.me.MeTestData.login;
import static com.jp.mt.ui.me.MeTestData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jp.mt.TestSupport;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.b.AppConfig;
import com.jp.mt.ui.me.MeTestData;
import com.mt.enterprise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The team and the invite card. */
@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {

    @Test
    public void listsTheMembersAndJoinsTheTeamOfAnother() {
        // Users 9123 and 9124 both have parent_id 9121, so they are the two members shown to 9121.
        for (int id = 9123; id <= 9124; id++) {
            row("users", "userId", id, "company_code", "100001", "nick_name", "团员" + id, "parent_id", 9121);
        }
        // 9122 has no parent and exists only to be joined; its nick name is what the leader line
        // shows afterwards.
        row("users", "userId", 9122, "company_code", "100001", "nick_name", "老王");
        login("userId", 9121);
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
        TextView leader = activity.findViewById(R.id.tv_leader);
        RecyclerView list = activity.findViewById(R.id.irc);
        // two members between the list's header and footer
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4 && leader.getText().toString().equals("尚未加入团队"));
        assertNotNull(MeTestData.item(list, R.id.tv_title, "团员9124"));

        EditText memberId = activity.findViewById(R.id.et_member_id);
        // No row has userId 9999, so the join is refused with a toast and the leader line stays
        // unchanged.
        memberId.setText("9999");
        activity.findViewById(R.id.tv_join).performClick();
        TestSupport.waitFor(() -> "该成员不存在".equals(ShadowToast.getTextOfLatestToast()));

        memberId.setText("9122");
        activity.findViewById(R.id.tv_join).performClick();
        // After a successful join, the leader line names the new team's leader and the join panel
        // is hidden.
        TestSupport.waitFor(() -> leader.getText().toString().equals("团长：老王"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_join).getVisibility());
    }

    @Test
    public void theInviteCardIsSavedAndShared() {
        login("userId", 9141);
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // The card screen is opened only after the app options hold a non-empty team url. Until
        // then the option object has an empty url.
        TestSupport.waitFor(() -> !app.getAppOption().getDev_team().getUrl().isEmpty());
        AppConfig.companyName = "美淘示范企业";
        TeamCodeActivity activity = Robolectric.buildActivity(TeamCodeActivity.class).setup().get();
        assertEquals("美淘示范企业", ((TextView) activity.findViewById(R.id.tv_company_name)).getText().toString());
        assertTrue(((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);

        // External storage is reported as mounted, and the card is laid out 900 px high, so that
        // there is something to draw into the saved image.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MeTestData.layout(activity.findViewById(R.id.ll_main), 900);
        File card = new File(AppConstants.IMAGE_DIR + "qrcode_tg.jpg");
        click(activity.findViewById(R.id.tv_download));
        assertTrue(card.length() > 0);
        TestSupport.waitFor(() -> "图片已下载到相册".equals(ShadowToast.getTextOfLatestToast()));

        // The file from the download is removed first, so the length check after share proves that
        // sharing wrote the card again.
        card.delete();
        click(activity.findViewById(R.id.tv_share));
        assertTrue(card.length() > 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("扫码加入我的团队", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
