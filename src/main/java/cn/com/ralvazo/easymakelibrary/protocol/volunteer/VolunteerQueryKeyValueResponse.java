/*
 * Wraps a BasicResult that lists UISingleSelectionKeyValueBean items. The career, education,
 * nation, political status, special service and label option requests all expect this reply type.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 选项列表
 */
public class VolunteerQueryKeyValueResponse extends BaseResponse<BasicResult<List<UISingleSelectionKeyValueBean>>> {
    BasicResult<List<UISingleSelectionKeyValueBean>> result;

    @Override
    public BasicResult<List<UISingleSelectionKeyValueBean>> getResult() {
        return result;
    }
}
