// Stand-in for the app's backend, account area: login, companies, user info, app options, leaving
// the company, agreement page.
package com.mt.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

class AccountArea {
    static void register(StandInServer s) {
        s.on("LoginForPhone", r -> loginForPhone(s, r));
        s.on("LoginForWX", r -> loginForWx(s, r));
        s.on("GetCompany", r -> {
            JsonObject company = company(s, "company_code", r.get("company_code"));
            return company == null ? StandInServer.result(0, "企业码不存在", null) : StandInServer.result(1, "", company);
        });
        s.on("GetCommand", r -> getCommand(s, r));
        s.on("mall/xy.html", r -> "<html><body><h3>用户协议</h3><p>使用本应用即表示同意本协议。</p></body></html>");
        s.on("GetUserInfo", r -> userInfo(s, r, false));
        s.on("getUserInfo", r -> userInfo(s, r, true));
        s.on("GetAppOption", r -> company(s, "company_key", r.get("key")) == null
                ? StandInServer.result(0, "企业不存在", null)
                : StandInServer.result(1, "", s.data.get("app_option")));
        s.on("UnbindCompany", r -> unbindCompany(s, r));
    }

    static JsonObject find(StandInServer s, String list, String field, String value) {
        for (JsonElement e : s.data.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !value.isEmpty() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonObject company(StandInServer s, String field, String value) {
        return find(s, "companies", field, value);
    }

    /** A user as the app reads it: its company's fields, then its own, without the password. */
    static JsonObject info(StandInServer s, JsonObject user) {
        JsonObject company = company(s, "company_code", user.get("company_code").getAsString());
        JsonObject info = company == null ? new JsonObject() : company.deepCopy();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            info.add(e.getKey(), e.getValue());
        }
        info.remove("password");
        return info;
    }

    private static Object loginForPhone(StandInServer s, StandInServer.Request r) {
        JsonObject company = r.get("company_code").isEmpty() ? company(s, "company_key", r.get("key"))
                : company(s, "company_code", r.get("company_code"));
        if (company == null) {
            return StandInServer.result(0, "企业不存在", null);
        }
        for (JsonElement e : s.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (r.get("phone").equals(str(user, "mobile"))
                    && company.get("company_code").equals(user.get("company_code"))
                    && r.get("password").equals(str(user, "password"))) {
                return StandInServer.result(1, "", info(s, user));
            }
        }
        return StandInServer.result(0, "手机号或密码错误", null);
    }

    /** An unknown WeChat user without a company code gets -2 (join a company first). */
    private static Object loginForWx(StandInServer s, StandInServer.Request r) {
        JsonObject wx;
        try {
            wx = JsonParser.parseString(r.get("user_info")).getAsJsonObject();
        } catch (RuntimeException e) {
            wx = new JsonObject();
        }
        if (!wx.has("unionid")) {
            return StandInServer.result(0, "微信授权失败", null);
        }
        JsonObject user = find(s, "users", "unionid", wx.get("unionid").getAsString());
        if (user != null) {
            return StandInServer.result(1, "", info(s, user));
        }
        if (r.get("company_code").isEmpty()) {
            return StandInServer.result(-2, "请先加入企业", null);
        }
        if (company(s, "company_code", r.get("company_code")) == null) {
            return StandInServer.result(0, "企业不存在", null);
        }
        int id = s.data.getAsJsonArray("users").size() + 1;
        user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("mobile", "");
        user.addProperty("password", "");
        user.addProperty("company_code", r.get("company_code"));
        user.addProperty("parent_id", r.get("parent_id"));
        user.addProperty("group_id", 1);
        user.addProperty("user_code", "U" + id);
        user.add("nick_name", wx.get("nickname"));
        for (String field : new String[]{"openid", "unionid", "headimgurl", "sex", "city"}) {
            user.add(field, wx.get(field));
        }
        s.data.getAsJsonArray("users").add(user);
        return StandInServer.result(1, "", info(s, user));
    }

    private static Object getCommand(StandInServer s, StandInServer.Request r) {
        JsonObject command = s.data.getAsJsonObject("commands").getAsJsonObject(r.get("command"));
        if (command == null) {
            return StandInServer.result(0, "口令无效", null);
        }
        JsonObject reply = company(s, "company_code", command.get("company_code").getAsString()).deepCopy();
        JsonObject parent = find(s, "users", "userId", command.get("parent_id").getAsString());
        reply.add("parent_id", command.get("parent_id"));
        reply.add("parent_nickname", parent.get("nick_name"));
        reply.add("parent_headurl", parent.get("headimgurl"));
        return StandInServer.result(1, "", reply);
    }

    /** The user of that unionid leaves the company named by key. */
    private static Object unbindCompany(StandInServer s, StandInServer.Request r) {
        JsonObject user = find(s, "users", "unionid", r.get("unionid"));
        JsonObject company = user == null ? null : company(s, "company_key", r.get("key"));
        if (company == null || !company.get("company_code").equals(user.get("company_code"))) {
            return StandInServer.result(0, "用户不存在", null);
        }
        user.addProperty("company_code", "");
        return StandInServer.result(1, "", null);
    }

    /** The user of the company named by key; bare replies carry no envelope. */
    private static Object userInfo(StandInServer s, StandInServer.Request r, boolean bare) {
        JsonObject user = find(s, "users", "userId", r.get(bare ? "user_id" : "userId"));
        JsonObject company = user == null ? null : company(s, "company_key", r.get("key"));
        if (company == null || !company.get("company_code").equals(user.get("company_code"))) {
            return bare ? new JsonObject() : StandInServer.result(0, "用户不存在", null);
        }
        return bare ? info(s, user) : StandInServer.result(1, "", info(s, user));
    }
}
