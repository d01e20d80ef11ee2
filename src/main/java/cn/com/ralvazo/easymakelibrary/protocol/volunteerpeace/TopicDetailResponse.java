/*
 * Parses a topic detail reply into one TopicDetailResult holding the question's title, content,
 * category, author id and name, creation time and chosen reply. The reply reuses
 * TopicReplyResponse.TopicReplyResult, so it has the same fields as entries in the reply list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 问答详情
 */
public class TopicDetailResponse extends BaseResponse<BasicResult<TopicDetailResponse.TopicDetailResult>> {
    BasicResult<TopicDetailResult> result;

    @Override
    public BasicResult<TopicDetailResult> getResult() {
        return result;
    }

    /**
     * 问题本身及已选的最佳回答（未选时为 null）
     */
    public static class TopicDetailResult {
        String title;
        String content;
        String categoryName;
        /**
         * A String, the same type TopicReplyResult uses for its author id.
         */
        String initUserId;
        String initUserName;
        /**
         * A raw long that is not converted here.
         */
        long initDate;
        TopicReplyResponse.TopicReplyResult reply;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getInitUserId() {
            return initUserId;
        }

        public String getInitUserName() {
            return initUserName;
        }

        public long getInitDate() {
            return initDate;
        }

        public TopicReplyResponse.TopicReplyResult getReply() {
            return reply;
        }
    }
}
