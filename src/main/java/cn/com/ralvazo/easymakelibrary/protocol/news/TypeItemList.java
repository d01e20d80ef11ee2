package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.TypeItem;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class TypeItemList extends BaseResult {

    List<TypeItem> data;

    public static class TypeItemListResponse extends BaseResponse<TypeItemList> {

        TypeItemList result;

        @Override
        public TypeItemList getResult() {
            return result;
        }

        public List<TypeItem> getList() {
            return result == null ? null : result.data;
        }
    }
}
