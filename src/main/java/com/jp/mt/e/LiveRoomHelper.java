package com.jp.mt.e;

import android.content.Context;

/**
 * Opens a goods' live room.
 */
public class LiveRoomHelper {
    public static void a(Context context, int userId, String liveRoomId, int goodsId, String key) {
    }
}
