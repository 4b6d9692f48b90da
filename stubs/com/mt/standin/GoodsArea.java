// Stand-in for the app's backend, goods area: goods detail and recommendations, brands, and the
// super user's shows (delete, status).
package com.mt.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

class GoodsArea {
    private static final int PAGE_SIZE = 9;

    static void register(StandInServer s) throws IOException {
        s.seed("goods.json");
        s.on("GetGoodsInfo", r -> goodsInfo(s, r));
        s.on("GetLikeProductList", r -> likeList(s, r));
        s.on("GetBrandList", r -> list(s, r, "brands"));
        s.on("DeleteShow", r -> show(s, r, true));
        s.on("SetShowStatus", r -> show(s, r, false));
    }

    /** The company's rows of a list, or null for an unknown key. */
    private static JsonArray own(StandInServer s, StandInServer.Request r, String list) {
        JsonObject company = AccountArea.company(s, "company_key", r.get("key"));
        if (company == null) {
            return null;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("company_code").equals(company.get("company_code"))) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static JsonObject list(StandInServer s, StandInServer.Request r, String name) {
        JsonArray rows = own(s, r, name);
        if (rows == null) {
            return StandInServer.result(0, "企业不存在", null);
        }
        return StandInServer.list(rows);
    }

    /** The goods with its brand's name, logo and number of goods. */
    private static JsonObject goodsInfo(StandInServer s, StandInServer.Request r) {
        JsonArray goods = own(s, r, "goods");
        JsonObject found = null;
        for (JsonElement e : goods == null ? new JsonArray() : goods) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(r.get("goods_id"))) {
                found = e.getAsJsonObject().deepCopy();
            }
        }
        if (found == null) {
            return StandInServer.result(0, "商品不存在", null);
        }
        JsonObject brand = AccountArea.find(s, "brands", "brand_id", found.get("brand_id").getAsString());
        found.add("brand_name", brand.get("brand_name"));
        found.add("brand_icon", brand.get("logo"));
        int count = 0;
        for (JsonElement e : goods) {
            count += e.getAsJsonObject().get("brand_id").equals(found.get("brand_id")) ? 1 : 0;
        }
        found.addProperty("brand_goods", count);
        return StandInServer.result(1, "", found);
    }

    /** The company's other goods, a page of them. */
    private static JsonObject likeList(StandInServer s, StandInServer.Request r) {
        JsonObject reply = list(s, r, "goods");
        if (reply.get("resultCode").getAsInt() != 1) {
            return reply;
        }
        JsonArray page = new JsonArray();
        int skip = (Integer.parseInt(r.get("pageIndex")) - 1) * PAGE_SIZE;
        for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("list")) {
            if (!e.getAsJsonObject().get("goods_id").getAsString().equals(r.get("goods_id"))
                    && skip-- <= 0 && page.size() < PAGE_SIZE) {
                page.add(e);
            }
        }
        reply.getAsJsonObject("data").add("list", page);
        return reply;
    }

    /** A super user of the company deletes a show or sets its status. */
    private static JsonObject show(StandInServer s, StandInServer.Request r, boolean delete) {
        JsonObject user = AccountArea.find(s, "users", "userId", r.get("userId"));
        JsonArray shows = own(s, r, "shows");
        if (user == null || shows == null || user.get("super_user").getAsInt() != 1) {
            return StandInServer.result(0, "无权操作", null);
        }
        for (JsonElement e : shows) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.get("id"))) {
                if (delete) {
                    s.data.getAsJsonArray("shows").remove(e);
                } else {
                    e.getAsJsonObject().addProperty("status", Integer.parseInt(r.get("status")));
                }
                return StandInServer.result(1, "", null);
            }
        }
        return StandInServer.result(0, "记录不存在", null);
    }
}
