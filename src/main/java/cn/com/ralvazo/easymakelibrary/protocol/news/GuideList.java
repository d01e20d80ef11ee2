/*
 * Unwraps the guides from two levels of nesting: result, then data, then guideInfo. Each level
 * returns null when its layer is missing, so getGuideList is null if either the result or its data
 * is absent.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Guide;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class GuideList extends BaseResult{
    Data data;
    public List<Guide> getList(){
        return data == null ? null : data.guideInfo;
    }

    static class Data{
        List<Guide> guideInfo;
    }

    public static class GuideListResponse extends BaseResponse<GuideList>{
        GuideList result;
        public List<Guide> getGuideList(){
            return result == null ? null : result.getList();
        }

        @Override
        public GuideList getResult() {
            return result;
        }
    }
}
