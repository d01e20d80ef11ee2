/*
 * Loads one page of the activities the user has joined, filtered by state, from the activity host.
 * It shares ActivitiesResponse with CloudActivitiesRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 加载我参加的活动，state 为活动状态
 */
@CheckSumKeys({"state", "pageNo"})
public class MyActivitiesRequest extends JYNeedCheckSumRequest<MyActivitiesRequest, ActivitiesResponse> {
    // A null state is still put into the map but adds nothing to the check sum.
    String state;
    int pageNo;

    public MyActivitiesRequest(String state, int pageNo) {
        this.state = state;
        this.pageNo = pageNo;
    }

    @Override
    public String host() {
        return Config.curConfig().getActiveHost();
    }

    @Override
    public String path() {
        return "/api/activity/myActivities.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("state", state);
        params.put("pageNo", String.valueOf(pageNo));
    }
}
