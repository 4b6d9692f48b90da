/*
 * Shows the IM conversation list through the UIKit ConversationLayout and opens a chat screen when
 * a row is tapped. initView reads conversation_layout at once, so the view binder must have filled
 * that field before initView runs. It tints the status bar gray, applies the layout's default
 * setup, and then adjusts the title bar: a middle title, a visible back icon, and a hidden right
 * icon. startAction launches the screen itself, while createIntent returns the same intent for
 * callers that want to start it on their own.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.e.StatusBarUtils;
import com.mt.enterprise.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ImChatListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.conversation_layout)
    ConversationLayout conversation_layout;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ImChatListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as startAction but leaves starting it to the caller.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ImChatListActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_chat_list_activity;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(ImChatListActivity.this, getResources().getColor(R.color.im_bg_gray), 0.0f);
        // 设置状态栏颜色
        SetStatusBarColor(getResources().getColor(R.color.im_bg_gray));

        conversation_layout.initDefault(); // 加载默认配置
        conversation_layout.getTitleBar().setTitle("客服消息", ITitleBarLayout.POSITION.MIDDLE);
        conversation_layout.getTitleBar().setLeftIcon(R.drawable.icon_back);
        // Both the left group and its icon are made visible; hiding either one would hide the back
        // button.
        conversation_layout.getTitleBar().getLeftGroup().setVisibility(View.VISIBLE);
        conversation_layout.getTitleBar().getLeftIcon().setVisibility(View.VISIBLE);
        conversation_layout.getTitleBar().getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override // 左边返回监听
            public void onClick(View v) {
                // Back only closes this screen, so the user returns to whatever screen started it.
                finish();
            }
        });
        conversation_layout.getTitleBar().getRightIcon().setVisibility(View.GONE);//隐藏右边的图标

        conversation_layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // Only the conversation's id and title are passed on; ImChatActivity gets nothing
                // else from the list.
                ImChatActivity.startAction(mContext, conversationInfo.getId(), conversationInfo.getTitle());
            }
        });
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
