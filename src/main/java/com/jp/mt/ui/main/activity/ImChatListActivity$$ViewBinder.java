/*
 * Fills ImChatListActivity's conversation_layout field from the inflated view when ButterKnife
 * binds the activity, and sets it back to null on unbind.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mt.enterprise.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ImChatListActivity$$ViewBinder<T extends ImChatListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the layout has no view with this id, so a renamed id breaks
        // binding instead of leaving the field null.
        target.conversation_layout = (ConversationLayout) finder.castView((View) finder.findRequiredView(source, R.id.conversation_layout, "field 'conversation_layout'"), R.id.conversation_layout, "field 'conversation_layout'");
    }

    @Override
    public void unbind(T target) {
        target.conversation_layout = null;
    }
}
