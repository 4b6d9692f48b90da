// Stand-in for the app's backend, template area: the goods' share templates, short links, the
// member's markup on a goods, and the share logs.
package com.mt.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class TemplateArea {
    static void register(StandInServer s) throws java.io.IOException {
        s.seed("template.json");
        s.on("GetTemplateByGoodsId", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("templates")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                if (t.get("goods_id").getAsString().equals(r.get("goods_id"))) {
                    t.remove("card");
                    list.add(t);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StandInServer.result(list.size() > 0 ? 1 : 0, list.size() > 0 ? "" : "该商品暂无模板", data);
        });
        s.on("GetTemplate", r -> {
            JsonObject t = AccountArea.find(s, "templates", "templateId", r.get("templateId"));
            if (t == null) {
                return StandInServer.result(0, "模板不存在", null);
            }
            // the card's price carries the member's markup on the goods
            JsonObject card = t.getAsJsonObject("card").deepCopy();
            JsonElement markup = s.data.getAsJsonObject("markups").get(r.get("userId") + "_" + card.get("goods_id"));
            if (markup != null) {
                card.addProperty("price", card.get("price").getAsFloat() * (100 + markup.getAsInt()) / 100);
            }
            return StandInServer.result(1, "", card);
        });
        s.on("GetShortUrl", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("short_url", s.url() + "s/" + Integer.toString(r.get("longUrl").hashCode() & 0x7fffffff, 36));
            return StandInServer.result(1, "", data);
        });
        s.on("GetGoodsMarkup", r -> {
            JsonElement goods = s.data.getAsJsonObject("goods_markup").get(r.get("goods_id"));
            if (goods == null) {
                return StandInServer.result(0, "该商品不能改价", null);
            }
            JsonObject data = goods.getAsJsonObject().deepCopy();
            JsonElement markup = s.data.getAsJsonObject("markups").get(r.get("userId") + "_" + r.get("goods_id"));
            data.addProperty("markup", markup == null ? 0 : markup.getAsInt());
            return StandInServer.result(1, "", data);
        });
        s.on("AddGoodsMarkup", r -> {
            s.data.getAsJsonObject("markups").addProperty(r.get("userId") + "_" + r.get("goods_id"), Integer.parseInt(r.get("markup")));
            return StandInServer.result(1, "", null);
        });
        s.on("DeleteGoodsMarkup", r -> {
            s.data.getAsJsonObject("markups").remove(r.get("userId") + "_" + r.get("goods_id"));
            return StandInServer.result(1, "", null);
        });
        s.on("SubmitShareLogs", r -> {
            JsonObject log = new JsonObject();
            r.params.forEach(log::addProperty);
            s.data.getAsJsonArray("share_logs").add(log);
            return StandInServer.result(1, "", null);
        });
    }
}
