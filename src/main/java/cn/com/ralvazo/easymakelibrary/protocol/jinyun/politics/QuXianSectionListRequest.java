/*
 * Fetches the departments of one district, picked by cityCode, from the politics host. It shares
 * the SectionListResponse reply type with the request that lists all departments.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 获取区县的部门
 */
@CheckSumKeys({"cityCode"})
public class QuXianSectionListRequest extends JYNeedCheckSumRequest<QuXianSectionListRequest, SectionListResponse> {
    String cityCode;

    public QuXianSectionListRequest(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public String host() {
        return Config.curConfig().getPoliticsHost();
    }

    @Override
    public String path() {
        return "/api/politics/quXianSectionList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // cityCode is the only parameter and the only @CheckSumKeys entry. It is put as given,
        // with no null check.
        params.put("cityCode", cityCode);
    }
}
