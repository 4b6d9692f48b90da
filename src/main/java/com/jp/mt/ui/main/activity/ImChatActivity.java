/*
 * Opens a TIM UIKit chat screen for one conversation. startAction passes a conversation id and
 * title; initView wraps them in a ChatInfo for the ChatLayout and gives its title bar a back icon
 * that finishes the activity. The status bar is coloured to match the chat's grey background.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.e.StatusBarUtils;
import com.mt.enterprise.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * One customer-service conversation, titled with it, with its messages.
 */
public class ImChatActivity extends BaseActivity {

    public static void startAction(Context context, String id, String title) {
        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_chat_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Both status-bar helpers are given the same im_bg_gray colour.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.im_bg_gray), 0.0f);
        SetStatusBarColor(getResources().getColor(R.color.im_bg_gray));

        ChatLayout chatLayout = (ChatLayout) findViewById(R.id.chat_layout);
        ChatInfo info = new ChatInfo();
        info.setId(getIntent().getStringExtra("id"));
        info.setChatName(getIntent().getStringExtra("title"));
        // setChatInfo is called only after both the id and the name are set, so the layout
        // receives the complete info.
        chatLayout.setChatInfo(info);
        chatLayout.getTitleBar().setLeftIcon(R.drawable.icon_back);
        // The listener goes on the icon view itself, after setLeftIcon has set its image.
        chatLayout.getTitleBar().getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
