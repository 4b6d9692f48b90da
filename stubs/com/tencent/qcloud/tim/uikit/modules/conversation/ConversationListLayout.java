// Stand-in for TUIKit's ConversationListLayout: one tappable row per conversation.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mt.enterprise.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationListLayout extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    private OnItemClickListener onItemClickListener;

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    void setConversations(List<ConversationInfo> conversations) {
        removeAllViews();
        for (int i = 0; i < conversations.size(); i++) {
            final int position = i;
            final ConversationInfo info = conversations.get(i);
            // Each conversation is an inflated row added straight to this LinearLayout, so nothing
            // is recycled, unlike TUIKit, whose list is a RecyclerView.
            TextView row = (TextView) inflate(getContext(), R.layout.tim_conversation_item, null);
            row.setText(info.getTitle());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, info);
                    }
                }
            });
            addView(row);
        }
    }
}
