package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

/**
 * 搜索热词
 */
public class HotWordResult extends BaseResult {
    List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class HotWordResponse extends BaseResponse<HotWordResult> {
        HotWordResult result;

        @Override
        public HotWordResult getResult() {
            return result;
        }
    }
}
