package com.jp.mt.e;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Shares one saved image to WeChat.
 */
public class ImageShareManager {
    private final Activity activity;

    public ImageShareManager(Activity activity) {
        this.activity = activity;
    }

    /** Shares the local image (shareType 1 a friend chat, 0 moments); a non-empty text is copied first. */
    public void share(String text, String imagePath, String title, String desc, int shareType) {
        if (!TextUtils.isEmpty(text)) {
            WeChatUtils.copy(activity, text);
        }
        ShareUtils.shareImage(shareType, title, desc, imagePath, imagePath);
    }
}
