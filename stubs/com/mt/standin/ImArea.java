// Stand-in for the IM service: a user's conversations and a conversation's messages.
package com.mt.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ImArea {
    static void register(StandInServer s) {
        s.on("im/conversations", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("conversations")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userId").getAsString().equals(r.get("userId"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", c.get("id"));
                    item.add("title", c.get("title"));
                    list.add(item);
                }
            }
            return list;
        });
        s.on("im/messages", r -> {
            JsonElement messages = s.data.getAsJsonObject("messages").get(r.get("conversationId"));
            return messages == null ? new JsonArray() : messages;
        });
    }
}
