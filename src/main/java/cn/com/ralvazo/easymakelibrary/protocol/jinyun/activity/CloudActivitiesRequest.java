/*
 * Loads one page of activities from the activity host, filtered by keyword and area. keyword,
 * areaId and pageNo are sent and signed in that order, and the body parses as ActivitiesResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 加载活动列表
 */
@CheckSumKeys({"keyword", "areaId", "pageNo"})
public class CloudActivitiesRequest extends JYNeedCheckSumRequest<CloudActivitiesRequest, ActivitiesResponse> {
    String keyword;
    String areaId;
    // Sent as decimal text, so 3 becomes "3".
    int pageNo;

    public CloudActivitiesRequest(String keyword, String areaId, int pageNo) {
        this.keyword = keyword;
        this.areaId = areaId;
        this.pageNo = pageNo;
    }

    @Override
    public String host() {
        // Read from Config.curConfig() on each call rather than stored in the request.
        return Config.curConfig().getActiveHost();
    }

    @Override
    public String path() {
        return "/api/activity/cloudActivities.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("keyword", keyword);
        params.put("areaId", areaId);
        params.put("pageNo", String.valueOf(pageNo));
    }
}
