/*
 * Parses one page of notices into NoticeResult entries, each holding an id, a title and a publish
 * date. NoticeUrlRequest takes a noticeId of the same String type to ask for a notice's detail
 * address.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 通知列表
 */
public class NoticeResponse extends BaseResponse<BasicResult<List<NoticeResponse.NoticeResult>>> {
    BasicResult<List<NoticeResponse.NoticeResult>> result;

    @Override
    public BasicResult<List<NoticeResponse.NoticeResult>> getResult() {
        return result;
    }

    /**
     * 通知条目
     */
    public static class NoticeResult {
        String noticeId;
        String title;
        /**
         * Kept as the raw long from the reply and not converted here.
         */
        long pubDate;

        public String getNoticeId() {
            return noticeId;
        }

        public String getTitle() {
            return title;
        }

        public long getPubDate() {
            return pubDate;
        }
    }
}
