package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 获取部门的问政列表，从 lastId 之后取 pageSize 条
 */
@CheckSumKeys({"sectionId", "lastId", "pageSize"})
public class QuestionNewsListRequest extends JYNeedCheckSumRequest<QuestionNewsListRequest, QuestionListResponse> {
    String sectionId;
    String lastId;
    int pageSize;

    public QuestionNewsListRequest(String sectionId, String lastId, int pageSize) {
        this.sectionId = sectionId;
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    @Override
    public String host() {
        return Config.curConfig().getPoliticsHost();
    }

    @Override
    public String path() {
        return "/api/politics/questionList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("sectionId", sectionId);
        params.put("lastId", lastId);
        params.put("pageSize", String.valueOf(pageSize));
    }
}
