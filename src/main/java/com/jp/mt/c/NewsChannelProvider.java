/*
 * Builds the channel list from two parallel string-array resources, pairing each name with the id
 * at the same index and a type from AppConfig.getChannelType.
 */
package com.jp.mt.c;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jp.mt.bean.NewsChannelTable;
import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsChannelProvider {

    /**
     * 获取新闻频道
     *
     * @return 全部频道
     */
    public static List<NewsChannelTable> getNewsChannels() {
        List<String> channelName = Arrays.asList(BaseApplication.getAppContext().getResources().getStringArray(R.array.news_channel_name_static));
        List<String> channelId = Arrays.asList(BaseApplication.getAppContext().getResources().getStringArray(R.array.news_channel_id_static));
        ArrayList<NewsChannelTable> channelList = new ArrayList<>();
        for (int i = 0; i < channelName.size(); i++) {

            // Indices 0 to 5 get true for the fifth argument; with eight names, entries 6 and 7
            // get false. channelId must be at least as long as channelName, or get(i) throws.
            channelList.add(new NewsChannelTable(channelName.get(i), channelId.get(i), com.jp.mt.b.AppConfig.getChannelType(channelId.get(i)),
                    i <= 5, i, true));
        }
        return channelList;
    }


}
