/*
 * Holds a tag list reply: the response wraps a result whose data is a list of Tag.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Tag;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 感兴趣或不感兴趣的标签列表
 */
public class TagList extends BasicResult<List<Tag>> {
    public static class TagListResponse extends BaseResponse<TagList> {
        /**
         * getResult returns this field unchanged.
         */
        TagList result;

        @Override
        public TagList getResult() {
            return result;
        }
    }
}
