/*
 * Wraps the district-and-street list. The reply nests the list inside SectionStreetList, so
 * callers read it through getResult().getList().
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

/**
 * 区和街道列表
 */
public class SectionStreetListResponse extends JYBaseResponse {
    SectionStreetList result;

    public SectionStreetList getResult() {
        return result;
    }

    public static class SectionStreetList {
        List<SectionStreet> list;

        public List<SectionStreet> getList() {
            return list;
        }
    }
}
