/*
 * Models a news suggestion reply whose data object bundles type, channel, count and the news list.
 * Both the result and its response wrapper reduce this to a getList call that returns null when
 * either level is missing.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class SugestNewsResult extends BaseResult {

    Data data;

    public List<News> getList() {
        // Only newsList is read here; no getter exposes type, channelId or count.
        return data == null ? null : data.newsList;
    }

    static class Data{
        String type;
        String channelId;
        int count;
        List<News> newsList;
    }


    public static class SugestNewsResponse extends BaseResponse<SugestNewsResult> {

        SugestNewsResult result;

        @Override
        public SugestNewsResult getResult() {
            return result;
        }

        public List<News> getList() {
            return result == null ? null : result.getList();
        }
    }
}
