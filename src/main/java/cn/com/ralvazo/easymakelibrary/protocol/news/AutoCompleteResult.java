/*
 * Holds a list of TagItem entries, which the result exposes directly through getData. The nested
 * response reaches the same list through getList and returns null when it has no result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.TagItem;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class AutoCompleteResult extends BaseResult {
    List<TagItem> data;

    public List<TagItem> getData() {
        return data;
    }

    public static class AutoCompleteResponse extends BaseResponse<AutoCompleteResult> {
        AutoCompleteResult result;

        public List<TagItem> getList() {
            return result == null ? null : result.data;
        }

        @Override
        public AutoCompleteResult getResult() {
            return result;
        }
    }
}
