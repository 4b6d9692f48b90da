// Stand-in for the app's backend, materials area: a brand's materials and a user's favourites.
package com.mt.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

class MaterialArea {
    static void register(StandInServer s) throws java.io.IOException {
        s.seed("materials.json");
        s.on("GetMaterialList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("materials")) {
                if (r.get("brand_id").isEmpty() || e.getAsJsonObject().get("brand_id").getAsString().equals(r.get("brand_id"))) {
                    list.add(e);
                }
            }
            return StandInServer.list(list);
        });
        s.on("GetFavoriteList", r -> {
            JsonArray list = new JsonArray();
            JsonArray favorites = s.data.getAsJsonObject("favorites").getAsJsonArray(r.get("userId"));
            for (JsonElement e : s.data.getAsJsonArray("materials")) {
                if (favorites != null && favorites.contains(e.getAsJsonObject().get("id"))) {
                    list.add(e);
                }
            }
            return StandInServer.list(list);
        });
    }
}
