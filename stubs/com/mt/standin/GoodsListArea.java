// Stand-in for the app's backend, goods list area: the home goods list, page by page, and the
// member's shopping cart.
package com.mt.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class GoodsListArea {
    private static final int PAGE_SIZE = 10;

    static void register(StandInServer s) throws java.io.IOException {
        s.seed("goods_list.json");
        s.on("GetProductList", r -> {
            JsonObject company = AccountArea.company(s, "company_key", r.get("key"));
            if (company == null) {
                return StandInServer.result(0, "企业不存在", null);
            }
            // each entry of the list shows one of the company's goods in its row style
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("goods_list")) {
                JsonObject goods = goods(s, company, e.getAsJsonObject().get("goods_id").getAsString());
                if (goods != null) {
                    for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                        goods.add(field.getKey(), field.getValue());
                    }
                    rows.add(goods);
                }
            }
            return StandInServer.list(StandInServer.page(rows, r.get("pageIndex"), PAGE_SIZE));
        });
        s.on("AddShoppingCart", r -> {
            JsonObject company = AccountArea.company(s, "company_key", r.get("key"));
            if (company == null || goods(s, company, r.get("goods_id")) == null) {
                return StandInServer.result(0, "商品不存在", null);
            }
            JsonObject carts = s.data.getAsJsonObject("carts");
            String key = r.get("userId") + "_" + r.get("goods_id");
            carts.addProperty(key, carts.has(key) ? carts.get(key).getAsInt() + 1 : 1);
            return StandInServer.result(1, "已加入购物车", null);
        });
    }

    /** A copy of the company's goods with this id, or null. */
    private static JsonObject goods(StandInServer s, JsonObject company, String goodsId) {
        for (JsonElement e : s.data.getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.get("goods_id").getAsString().equals(goodsId)
                    && goods.get("company_code").equals(company.get("company_code"))) {
                return goods.deepCopy();
            }
        }
        return null;
    }
}
