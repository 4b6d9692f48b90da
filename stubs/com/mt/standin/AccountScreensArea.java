// Stand-in for the app's backend, account screens area: wallet log, withdrawals, team, addresses,
// paying from the wallet and changing one profile field.
package com.mt.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class AccountScreensArea {
    /** The fields of an address; the user keeps those of the default one. */
    private static final String[] ADDRESS = {"ua_name", "ua_mobile", "ua_province", "ua_city", "ua_county", "ua_address"};

    private interface UserHandler {
        Object answer(StandInServer.Request r, JsonObject user) throws Exception;
    }

    static void register(StandInServer s) throws IOException {
        s.seed("account_screens.json");
        on(s, "GetMoneyLogsList", "userId", (r, u) -> {
            JsonArray logs = rows(s, "money_logs", u);
            JsonObject reply = new JsonObject();
            reply.addProperty("rowCount", logs.size() + "");
            reply.add("list", StandInServer.page(logs, r.get("page"), Integer.parseInt(r.get("pageSize"))));
            return reply;
        });
        on(s, "GetMoneyApplyList", "userId", (r, u) -> StandInServer.list(StandInServer.page(rows(s, "money_applies", u), r.get("pageIndex"), 10)));
        on(s, "SubmitMoneyApply", "user_id", (r, u) -> submitMoneyApply(s, r, u));
        on(s, "GetMyTeamList", "userId", (r, u) -> {
            JsonArray members = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("users")) {
                JsonObject member = e.getAsJsonObject();
                if (member.has("parent_id") && member.get("parent_id").getAsInt() == u.get("userId").getAsInt()) {
                    members.add(AccountArea.info(s, member));
                }
            }
            return StandInServer.list(StandInServer.page(members, r.get("pageIndex"), 10));
        });
        on(s, "JoinTeam", "user_id", (r, u) -> joinTeam(s, r, u));
        on(s, "GetUserAddressSearchList", "userId", (r, u) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : rows(s, "addresses", u)) {
                StringBuilder text = new StringBuilder();
                for (String field : ADDRESS) {
                    text.append(e.getAsJsonObject().get(field).getAsString());
                }
                if (text.indexOf(r.get("keyword")) >= 0) {
                    found.add(e);
                }
            }
            return StandInServer.list(StandInServer.page(found, r.get("pageIndex"), 10));
        });
        on(s, "SetDefaultAddress", "userId", (r, u) -> {
            JsonObject address = address(s, u, r.get("addressId"));
            if (address == null) {
                return StandInServer.result(0, "地址不存在", null);
            }
            for (JsonElement e : rows(s, "addresses", u)) {
                e.getAsJsonObject().addProperty("is_default", e == address ? 1 : 0);
            }
            for (String field : ADDRESS) {
                u.add(field, address.get(field));
            }
            return StandInServer.result(1, "已设为默认地址", null);
        });
        on(s, "DelAddress", "userId", (r, u) -> {
            JsonObject address = address(s, u, r.get("addressId"));
            if (address == null) {
                return StandInServer.result(0, "地址不存在", null);
            }
            s.data.getAsJsonArray("addresses").remove(address);
            return StandInServer.result(1, "地址已删除", null);
        });
        on(s, "AddUserAddress", "userId", (r, u) -> saveAddress(s, r, u, true));
        on(s, "UpdateUserAddress", "userId", (r, u) -> saveAddress(s, r, u, false));
        on(s, "PayByWallet", "userId", (r, u) -> {
            JsonObject order = AccountArea.find(s, "pay_orders", "order_no", r.get("orderNo"));
            if (order == null || !order.get("userId").equals(u.get("userId"))) {
                return StandInServer.result(0, "订单不存在", null);
            }
            float amount = order.get("amount").getAsFloat(), balance = balance(u);
            if (order.get("paid").getAsInt() == 1) {
                return StandInServer.result(0, "订单已支付", null);
            }
            if (amount > balance) {
                return StandInServer.result(0, "余额不足", null);
            }
            u.addProperty("amount", balance - amount);
            order.addProperty("paid", 1);
            return StandInServer.result(1, "支付成功", null);
        });
        on(s, "UpdateUserinfo", "userId", (r, u) -> {
            // type 4: the WeChat money QR code
            if (!r.get("type").equals("4")) {
                return StandInServer.result(0, "不支持修改该资料", null);
            }
            u.addProperty("wx_money_qrcode", r.get("content"));
            return StandInServer.result(1, "保存成功", null);
        });
    }

    /** Answers name for the user named by the idParam param, if of the company named by key. */
    private static void on(StandInServer s, String name, String idParam, UserHandler handler) {
        s.on(name, r -> {
            JsonObject user = AccountArea.find(s, "users", "userId", r.get(idParam));
            JsonObject company = AccountArea.company(s, "company_key", r.get("key"));
            if (user == null || company == null || !company.get("company_code").equals(user.get("company_code"))) {
                return StandInServer.result(0, "用户不存在", null);
            }
            return handler.answer(r, user);
        });
    }

    /** The user's rows of a list. */
    private static JsonArray rows(StandInServer s, String list, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static float balance(JsonObject user) {
        return user.has("amount") ? user.get("amount").getAsFloat() : 0;
    }

    private static JsonObject address(StandInServer s, JsonObject user, String id) {
        for (JsonElement e : rows(s, "addresses", user)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static Object submitMoneyApply(StandInServer s, StandInServer.Request r, JsonObject user) {
        for (String field : new String[]{"user_name", "card_no", "card_bank", "phone"}) {
            if (r.get(field).isEmpty()) {
                return StandInServer.result(0, "请填写完整的提现信息", null);
            }
        }
        float amounts, balance = balance(user);
        try {
            amounts = Float.parseFloat(r.get("amounts"));
        } catch (NumberFormatException e) {
            return StandInServer.result(0, "请填写提现金额", null);
        }
        if (amounts <= 0 || amounts > balance) {
            return StandInServer.result(0, "提现金额超出可提现余额", null);
        }
        user.addProperty("amount", balance - amounts);
        JsonObject apply = new JsonObject();
        apply.add("userId", user.get("userId"));
        for (String field : new String[]{"user_name", "card_no", "card_bank", "phone"}) {
            apply.addProperty(field, r.get(field));
        }
        apply.addProperty("amounts", String.format("%.2f", amounts));
        apply.addProperty("status", "审核中");
        apply.addProperty("add_time", now());
        // newest first
        JsonArray applies = new JsonArray();
        applies.add(apply);
        applies.addAll(s.data.getAsJsonArray("money_applies"));
        s.data.add("money_applies", applies);
        return StandInServer.result(1, "提现申请已提交", null);
    }

    /** The user joins the team of the member (a user of the same company) when in none yet. */
    private static Object joinTeam(StandInServer s, StandInServer.Request r, JsonObject user) {
        JsonObject leader = AccountArea.find(s, "users", "userId", r.get("member_id"));
        if (leader == null || leader == user || !leader.get("company_code").equals(user.get("company_code"))) {
            return StandInServer.result(0, "该成员不存在", null);
        }
        if (user.has("parent_id") && user.get("parent_id").getAsInt() != 0) {
            return StandInServer.result(0, "您已加入团队", null);
        }
        user.add("parent_id", leader.get("userId"));
        user.add("parent_nickname", leader.get("nick_name"));
        user.add("parent_headurl", leader.get("headimgurl"));
        return StandInServer.result(1, "已加入团队", null);
    }

    /** Adds the address sent as JSON, or changes the user's address of its id. */
    private static Object saveAddress(StandInServer s, StandInServer.Request r, JsonObject user, boolean add) {
        JsonObject sent = JsonParser.parseString(r.get("userAddressInfo")).getAsJsonObject();
        for (String field : ADDRESS) {
            if (!sent.has(field) || sent.get(field).getAsString().isEmpty()) {
                return StandInServer.result(0, "请填写完整的地址", null);
            }
        }
        JsonArray all = s.data.getAsJsonArray("addresses");
        JsonObject address = add ? new JsonObject() : address(s, user, sent.get("id").getAsString());
        if (address == null) {
            return StandInServer.result(0, "地址不存在", null);
        }
        if (add) {
            int id = 0;
            for (JsonElement e : all) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            address.addProperty("id", id + 1);
            address.add("userId", user.get("userId"));
            address.addProperty("is_default", 0);
            all.add(address);
        }
        for (String field : ADDRESS) {
            address.add(field, sent.get(field));
        }
        return StandInServer.result(1, "地址已保存", null);
    }
}
