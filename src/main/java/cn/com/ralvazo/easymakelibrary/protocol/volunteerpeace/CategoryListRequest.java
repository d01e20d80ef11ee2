/*
 * Asks the categoryList action for the question categories and adds no parameters of its own.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;


import java.util.Map;

/**
 * 问答类别列表
 */
public class CategoryListRequest extends VolunteerPeaceRequest<CategoryListRequest, CategoryListResponse> {
    @Override
    protected String api() {
        return "api2/Api2ActionPlus!categoryList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
