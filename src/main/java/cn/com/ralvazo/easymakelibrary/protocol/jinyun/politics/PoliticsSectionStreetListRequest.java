/*
 * Fetches every district with its streets from the politics host. initParams is empty and no
 * @CheckSumKeys annotation is present, and the reply is parsed as SectionStreetListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 获取所有区和街道
 */
public class PoliticsSectionStreetListRequest extends JYNeedCheckSumRequest<PoliticsSectionStreetListRequest, SectionStreetListResponse> {
    @Override
    public String host() {
        return Config.curConfig().getPoliticsHost();
    }

    @Override
    public String path() {
        return "/api/politics/sectionStreetList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
