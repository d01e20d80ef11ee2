/*
 * Types the hot-word reply as a BasicResult over a list of strings. The nested HotWordResponse
 * wraps it for BaseResponse and returns the held result from its getResult override.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 搜索热词
 */
public class HotWordResult extends BasicResult<List<String>> {
    public static class HotWordResponse extends BaseResponse<HotWordResult> {
        HotWordResult result;

        @Override
        public HotWordResult getResult() {
            return result;
        }
    }
}
