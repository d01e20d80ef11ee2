/*
 * Parses one page of topics into TopicListResult entries, each with an id, title, category name,
 * creation time and a reply flag.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 问答列表
 */
public class TopicListResponse extends BaseResponse<BasicResult<List<TopicListResponse.TopicListResult>>> {
    BasicResult<List<TopicListResponse.TopicListResult>> result;

    @Override
    public BasicResult<List<TopicListResponse.TopicListResult>> getResult() {
        return result;
    }

    /**
     * 问答条目
     */
    public static class TopicListResult {
        /**
         * The same String type that TopicDetailRequest and TopicReplyRequest take as topicId.
         */
        String topicId;
        String title;
        String categoryName;
        long initDate;
        /**
         * Kept as the received string rather than a boolean, so callers compare its text.
         */
        String hasReply;

        public String getTopicId() {
            return topicId;
        }

        public String getTitle() {
            return title;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public long getInitDate() {
            return initDate;
        }

        public String getHasReply() {
            return hasReply;
        }
    }
}
