/*
 * Builds the paged question-list call to the politics host. sectionId and pageIdx are always sent,
 * while streetId is optional and narrows the list to one street.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 获取部门（可按街道）的问政列表，pageIdx 从 1 开始
 */
@CheckSumKeys({"sectionId", "streetId", "pageIdx"})
public class QuestionNewsListRequest extends JYNeedCheckSumRequest<QuestionNewsListRequest, QuestionListResponse> {
    String sectionId;
    String streetId;
    int pageIdx;

    public QuestionNewsListRequest(String sectionId, String streetId, int pageIdx) {
        this.sectionId = sectionId;
        this.streetId = streetId;
        this.pageIdx = pageIdx;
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
        // When streetId is null the key is left out of params entirely, even though @CheckSumKeys
        // still names it.
        if (streetId != null) {
            params.put("streetId", streetId);
        }
        // pageIdx is converted to decimal text; for example, the second page is sent as "2".
        params.put("pageIdx", String.valueOf(pageIdx));
    }
}
