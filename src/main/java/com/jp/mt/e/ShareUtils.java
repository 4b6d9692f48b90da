/*
 * Sends content to WeChat in two ways. Web pages and single images go through the WeChat SDK as a
 * request to the chat or moments scene. Several images go through WeChat's own share screens via
 * an intent. shareType 0 means moments, and any other value means a friend chat.
 */
package com.jp.mt.e;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jp.mt.b.AppConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares to WeChat. shareType is the app's share target: 1 a friend chat, 0 moments.
 */
public class ShareUtils {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * Thumbnails are scaled to exactly 120×120 px, so a non-square picture is stretched.
     */
    private static final int THUMB_SIZE = 120;

    /** Shares a link as a web page card with its picture. */
    public static void shareWebPage(int shareType, String title, String desc, String webUrl, Bitmap thumb, String text) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(webUrl));
        msg.title = title;
        msg.description = desc;
        // Without a thumbnail the card is sent with no picture.
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(msg, shareType, "webpage");
    }

    /** Shares one local image. */
    public static void shareImage(int shareType, String title, String desc, String imagePath, String thumbPath) {
        WXImageObject image = new WXImageObject();
        image.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage(image);
        msg.title = title;
        msg.description = desc;
        // decodeFile returns null for a missing or unreadable file, and the image is then sent
        // without a thumbnail.
        Bitmap thumb = BitmapFactory.decodeFile(thumbPath);
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(msg, shareType, "img");
    }

    /** Shares several local images through WeChat's share screen; the text goes along when withText. */
    public static void shareImages(Context context, List<String> paths, String text, boolean withText, int shareType) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            // The authority must match the app's FileProvider declaration. getUriForFile throws
            // for a path outside its configured roots.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Starts WeChat's share activity by class name: the moments screen for type 0, otherwise
        // the image-to-chat screen.
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, shareType == 0
                ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (withText) {
            // WeChat reads the caption from the "Kdescription" extra.
            intent.putExtra("Kdescription", text);
        }
        // NEW_TASK is needed because context may not be an Activity. The grant lets WeChat read
        // the content URIs.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With WeChat missing, the share only logs. The caller gets no error and the user sees
            // nothing.
            Log.w("ShareUtils", "WeChat is not installed", e);
        }
    }

    private static void send(WXMediaMessage msg, int shareType, String kind) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind plus the current millisecond gives each request its own transaction id, such as
        // "img" followed by the time.
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        // Only 0 maps to moments. Both 1 and any other value go to a friend chat.
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The API is created and registered with the app id on every send, using the application
        // context.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), AppConfig.wxAppId, false);
        api.registerApp(AppConfig.wxAppId);
        api.sendReq(req);
    }
}
