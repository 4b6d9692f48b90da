// Stand-in for TUIKit's ChatLayout: a title bar over one conversation's messages, loaded from the
// IM service.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mt.enterprise.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;


public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final LinearLayout messageList;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.tim_chat_layout, this);
        titleBar = (TitleBarLayout) findViewById(R.id.tim_title_bar);
        messageList = (LinearLayout) findViewById(R.id.tim_message_list);
    }

    /** Titles the screen with the conversation and loads its messages in the background. */
    public void setChatInfo(ChatInfo info) {
        titleBar.setTitle(info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        // Messages are fetched once and shown as plain text rows, with no input area and no live
        // updates, unlike TUIKit's ChatLayout.
        TUIKit.getArray(this, "messages", "conversationId", info.getId(), messages -> {
            for (int i = 0; i < messages.length(); i++) {
                TextView row = (TextView) inflate(getContext(), R.layout.tim_conversation_item, null);
                row.setText(messages.optJSONObject(i).optString("text"));
                messageList.addView(row);
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }
}
