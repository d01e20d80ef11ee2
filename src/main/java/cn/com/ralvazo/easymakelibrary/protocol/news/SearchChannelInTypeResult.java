/*
 * Holds a channel search reply: the outer response wraps a result whose data is a list of
 * Category.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 栏目搜索结果
 */
public class SearchChannelInTypeResult extends BasicResult<List<Category>> {
    public static class SearchChannelInTypeResponse extends BaseResponse<SearchChannelInTypeResult> {
        /**
         * getResult returns this field as it is, so it stays null unless something has set it.
         */
        SearchChannelInTypeResult result;

        @Override
        public SearchChannelInTypeResult getResult() {
            return result;
        }
    }
}
