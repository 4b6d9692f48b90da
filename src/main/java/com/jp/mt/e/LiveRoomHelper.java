package com.jp.mt.e;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.jp.mt.b.AppConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a goods' live room: WeChat's live-player plugin in the company's mini program, told the
 * room, and the user, goods and company as the room's custom params.
 */
public class LiveRoomHelper {
    // original id of the mini program that holds the live rooms
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    private static final String LIVE_PLAYER = "plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin";

    public static void openLiveRoom(Context context, int userId, String liveRoomId, int goodsId, String key) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        params.addProperty("goodsId", goodsId);
        params.addProperty("key", key);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = LIVE_PLAYER + "?room_id=" + liveRoomId + "&custom_params=" + Uri.encode(params.toString());
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppId, false);
        api.registerApp(AppConfig.wxAppId);
        api.sendReq(req);
    }
}
