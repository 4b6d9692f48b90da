// Stand-in for WeChat's OAuth API (sns/oauth2/access_token, sns/userinfo) behind WeChat sign-in.
package com.mt.standin;

import com.google.gson.JsonObject;

class WeChatArea {
    static void register(StandInServer s) {
        // Unlike WeChat's endpoint, which also requires appid, secret and grant_type, this stub
        // checks only the code, and its reply carries no refresh_token.
        s.on("sns/oauth2/access_token", r -> {
            JsonObject wx = AccountArea.find(s, "wx_users", "code", r.get("code"));
            if (wx == null) {
                return error(40029, "invalid code");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", "token-" + wx.get("openid").getAsString());
            token.addProperty("expires_in", 7200);
            token.add("openid", wx.get("openid"));
            token.addProperty("scope", "snsapi_userinfo");
            token.add("unionid", wx.get("unionid"));
            return token;
        });
        s.on("sns/userinfo", r -> {
            JsonObject wx = AccountArea.find(s, "wx_users", "openid", r.get("openid"));
            if (wx == null || !r.get("access_token").equals("token-" + r.get("openid"))) {
                return error(40001, "invalid credential");
            }
            JsonObject user = wx.deepCopy();
            user.remove("code");
            return user;
        });
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return error;
    }
}
