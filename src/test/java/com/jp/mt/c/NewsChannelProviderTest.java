/*
 * Checks that NewsChannelProvider.getNewsChannels builds one NewsChannelTable per entry of the
 * static name and id string arrays, in array order. Each channel is converted to a Gson JSON tree
 * so its fields can be read by their serialized names, with no getters needed.
 */
package com.jp.mt.c;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jp.mt.bean.NewsChannelTable;
import com.mt.enterprise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsChannelProviderTest {

    @Test
    public void channelsComeFromTheArraysWithTheFirstSixSelected() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] names = res.getStringArray(R.array.news_channel_name_static);
        String[] ids = res.getStringArray(R.array.news_channel_id_static);
        List<NewsChannelTable> channels = NewsChannelProvider.getNewsChannels();
        assertEquals(names.length, channels.size());
        for (int i = 0; i < names.length; i++) {
            // Gson serializes the bean's fields, so the keys read below must match its field
            // names.
            JsonObject channel = new Gson().toJsonTree(channels.get(i)).getAsJsonObject();
            assertEquals(names[i], channel.get("name").getAsString());
            assertEquals(ids[i], channel.get("id").getAsString());
            // Only positions 0 to 5 are selected; from position 6 on, the flag is false.
            assertEquals(i < 6, channel.get("selected").getAsBoolean());
            // The index field equals the channel's position in the arrays.
            assertEquals(i, channel.get("index").getAsInt());
        }
    }
}
