// Stand-in for TUIKit's ConversationLayout: a title bar over the logged-in user's conversations,
// loaded from the IM service.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mt.enterprise.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.tim_conversation_layout, this);
        titleBar = (TitleBarLayout) findViewById(R.id.tim_title_bar);
        conversationList = (ConversationListLayout) findViewById(R.id.tim_conversation_list);
    }

    /** Loads the conversations in the background and shows them when they arrive. */
    public void initDefault() {
        // Conversations come from one GET to the IM address for the logged-in user, not from the
        // IM SDK. Each one keeps only its id and title.
        TUIKit.getArray(this, "conversations", "userId", TUIKit.getLoginUser(), array -> {
            List<ConversationInfo> conversations = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                conversations.add(new ConversationInfo(item.optString("id"), item.optString("title")));
            }
            conversationList.setConversations(conversations);
        });
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }
}
