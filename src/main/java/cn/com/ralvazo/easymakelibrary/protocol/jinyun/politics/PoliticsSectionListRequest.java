/*
 * Fetches all departments from the politics host. It sends no parameters and carries no
 * @CheckSumKeys, and its reply is parsed as SectionListResponse, the same type
 * QuXianSectionListRequest returns.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 获取所有部门
 */
public class PoliticsSectionListRequest extends JYNeedCheckSumRequest<PoliticsSectionListRequest, SectionListResponse> {
    @Override
    public String host() {
        return Config.curConfig().getPoliticsHost();
    }

    @Override
    public String path() {
        return "/api/politics/sectionList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
