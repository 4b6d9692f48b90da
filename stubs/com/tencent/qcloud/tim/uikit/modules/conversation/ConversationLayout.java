// Stand-in for TUIKit's ConversationLayout: a title bar over the logged-in user's conversations,
// loaded from the IM service.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.mt.enterprise.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray array = new JSONArray(TUIKit.get("conversations?userId=" + URLEncoder.encode(TUIKit.getLoginUser(), "UTF-8")));
                    final List<ConversationInfo> conversations = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        conversations.add(new ConversationInfo(item.getString("id"), item.getString("title")));
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            conversationList.setConversations(conversations);
                        }
                    });
                } catch (IOException | JSONException e) {
                    Log.e("ConversationLayout", "conversations not loaded", e);
                }
            }
        }).start();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }
}
