package com.jp.mt.e;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Shares one saved image to WeChat.
 */
public class m {
    private final Activity activity;

    public m(Activity activity) {
        this.activity = activity;
    }

    /** Shares the local image (shareType 1 a friend chat, 0 moments); a non-empty text is copied first. */
    public void a(String text, String imagePath, String title, String desc, int shareType) {
        if (!TextUtils.isEmpty(text)) {
            WeChatUtils.copy(activity, text);
        }
        ShareUtils.a(shareType, title, desc, imagePath, imagePath);
    }
}
