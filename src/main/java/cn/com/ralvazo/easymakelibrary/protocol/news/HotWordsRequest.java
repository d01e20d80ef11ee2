/*
 * Fetches search hot words with no parameters and no @CheckSumKeys. The reply is parsed as
 * HotWordResult.HotWordResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取搜索热词
 */
public class HotWordsRequest extends NeedCheckRequest<HotWordsRequest, HotWordResult.HotWordResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!hotWords.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
