/*
 * Parses one page of replies to a topic into TopicReplyResult entries, and can also build a reply
 * locally. initReply takes the content from its argument and the time from the clock. It takes the
 * author id from the cached volunteer info, and the name and avatar from UserCenter's user, each
 * only when that source is present. TopicDetailResponse reuses the entry type for a topic's chosen
 * answer.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.easymakelibrary.tools.TimeKits;
import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.easymakelibrary.user.VolunteerManager;

import java.util.List;

/**
 * 问答回复列表
 */
public class TopicReplyResponse extends BaseResponse<BasicResult<List<TopicReplyResponse.TopicReplyResult>>> {
    BasicResult<List<TopicReplyResult>> result;

    @Override
    public BasicResult<List<TopicReplyResult>> getResult() {
        return result;
    }

    /**
     * 一条回复；images 为回复者头像
     */
    public static class TopicReplyResult {
        String replyId;
        String content;
        String images;
        String initUserId;
        String initUserName;
        long initDate;
        boolean bestAnswer;

        /**
         * 回复成功后在本地生成的回复：当前用户、当前时间与回复内容
         */
        public static TopicReplyResult initReply(String content) {
            // replyId is never set here and bestAnswer stays false, so a locally built reply has a
            // null replyId and is not marked best.
            TopicReplyResult reply = new TopicReplyResult();
            reply.content = content;
            reply.initDate = TimeKits.getCurrentTime();
            VolunteerInfoResponse.VolunteerInfoResult info = VolunteerManager.instance().getVolunteerInfoCache();
            // Without cached volunteer info, initUserId stays null, but the name and avatar are
            // still filled if UserCenter returns a user.
            if (info != null) {
                reply.initUserId = info.getUserId();
            }
            User user = UserCenter.getUser();
            // With no user, initUserName and images stay null, and only content, initDate and
            // possibly initUserId are set.
            if (user != null) {
                reply.initUserName = user.getName();
                reply.images = user.getIcon();
            }
            return reply;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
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

        public boolean isBestAnswer() {
            return bestAnswer;
        }

        /**
         * This is the only setter, so bestAnswer is the one field that can change after parsing or
         * initReply.
         */
        public void setBestAnswer(boolean bestAnswer) {
            this.bestAnswer = bestAnswer;
        }
    }
}
