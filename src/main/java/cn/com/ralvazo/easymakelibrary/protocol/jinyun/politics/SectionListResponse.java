/*
 * Wraps a department list. It is used by both the all-departments and the per-district requests,
 * and callers reach the list through getResult().getList().
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.bean.politics.Section;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

/**
 * 部门列表
 */
public class SectionListResponse extends JYBaseResponse {
    SectionList result;

    public SectionList getResult() {
        return result;
    }

    public static class SectionList {
        List<Section> list;

        public List<Section> getList() {
            return list;
        }
    }
}
