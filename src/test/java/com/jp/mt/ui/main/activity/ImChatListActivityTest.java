/*
 * Checks that the conversation list shows one conversation and that tapping it opens
 * ImChatActivity with its title and first message. The steps run in order: the server is obtained,
 * the application's onCreate runs, user 1 logs in, and then the activities start. Both the list
 * and the messages load asynchronously and are awaited.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jp.mt.TestSupport;
import com.jp.mt.app.AppApplication;
import com.mt.enterprise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImChatListActivityTest {

    @Test
    public void aConversationOpensWithItsMessages() {
        TestSupport.server();
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        TestSupport.login(1);
        ImChatListActivity list = Robolectric.buildActivity(ImChatListActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.tim_conversation_list);
        // Rows arrive asynchronously, and exactly one conversation is expected.
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("客服小美", ((TextView) rows.getChildAt(0)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ImChatActivity.class.getName(), started.getComponent().getClassName());
        // The intent started by the tap is launched by hand with buildActivity.
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, started).setup().get();
        assertEquals("客服小美", ((TextView) chat.findViewById(R.id.tim_middle_title)).getText().toString());
        ViewGroup messages = (ViewGroup) chat.findViewById(R.id.tim_message_list);
        // Messages also load asynchronously, and the conversation holds one greeting.
        TestSupport.waitFor(() -> messages.getChildCount() == 1);
        assertEquals("您好，有什么可以帮您？", ((TextView) messages.getChildAt(0)).getText().toString());
    }
}
