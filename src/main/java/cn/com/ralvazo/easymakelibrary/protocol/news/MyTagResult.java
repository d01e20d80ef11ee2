/*
 * Carries a list of Tag entries with no getter on the result itself. The nested response's getList
 * reads the field and returns null when there is no result.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Tag;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class MyTagResult extends BaseResult{
    List<Tag> data;
    public static class MyTagResponse extends BaseResponse<MyTagResult>{
        MyTagResult result;

        public List<Tag> getList(){
            return result == null ? null : result.data;
        }

        @Override
        public MyTagResult getResult() {
            return result;
        }
    }
}
