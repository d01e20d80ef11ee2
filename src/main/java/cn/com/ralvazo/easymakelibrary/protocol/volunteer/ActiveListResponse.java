/*
 * Generic reply for activity lists: the result's data is a list of T, and subclasses fix T to a
 * VolunteerActive subtype.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.VolunteerActive;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 活动列表，每条是一个活动；子类定下条目的类型
 */
public class ActiveListResponse<T extends VolunteerActive> extends BaseResponse<BasicResult<List<T>>> {
    /**
     * getResult returns this field unchanged.
     */
    BasicResult<List<T>> result;

    @Override
    public BasicResult<List<T>> getResult() {
        return result;
    }
}
