/*
 * Builds the ranking call to the politics host. It sends the ranking metric and the department
 * type as given strings, and the reply is parsed as QuestionRankingResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 问政排名，influence 为排名指标，section 为部门类型
 */
@CheckSumKeys({"influence", "section"})
public class QuestionRankingRequest extends JYNeedCheckSumRequest<QuestionRankingRequest, QuestionRankingResponse> {
    String influence;
    String section;

    public QuestionRankingRequest(String influence, String section) {
        this.influence = influence;
        this.section = section;
    }

    @Override
    public String host() {
        return Config.curConfig().getPoliticsHost();
    }

    @Override
    public String path() {
        return "/api/politics/ranking.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("influence", influence);
        // Both keys match @CheckSumKeys in name and order. Neither value is checked here, so
        // callers must pass values the server accepts.
        params.put("section", section);
    }
}
