/*
 * Parses the notice detail reply into a single NoticeUrlResult rather than a list. It holds the
 * notice title and the address of its detail page.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 通知详情地址
 */
public class NoticeUrlResponse extends BaseResponse<BasicResult<NoticeUrlResponse.NoticeUrlResult>> {
    BasicResult<NoticeUrlResponse.NoticeUrlResult> result;

    @Override
    public BasicResult<NoticeUrlResponse.NoticeUrlResult> getResult() {
        return result;
    }

    /**
     * 通知详情
     */
    public static class NoticeUrlResult {
        String title;
        String url;

        public String getTitle() {
            return title;
        }

        /**
         * Returns the url exactly as received, without checking or resolving it.
         */
        public String getUrl() {
            return url;
        }
    }
}
