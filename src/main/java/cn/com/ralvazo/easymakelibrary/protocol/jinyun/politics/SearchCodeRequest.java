/*
 * Builds the lookup call that sends a query code to the politics host. The reply is parsed as
 * SearchCodeResponse, whose result carries the reply page address.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 按查询码查询问政回复
 */
@CheckSumKeys({"code"})
public class SearchCodeRequest extends JYNeedCheckSumRequest<SearchCodeRequest, SearchCodeResponse> {
    String code;

    public SearchCodeRequest(String code) {
        this.code = code;
    }

    @Override
    public String host() {
        return Config.curConfig().getPoliticsHost();
    }

    @Override
    public String path() {
        return "/api/politics/searchCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // code is the only parameter and matches the only @CheckSumKeys entry.
        params.put("code", code);
    }
}
